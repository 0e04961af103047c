// Stand-in for Minecraft's TrapDoorBlock, a block class that a click changes.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class TrapDoorBlock extends HorizontalDirectionalBlock {
    public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;

    @Override
    public BlockState useWithoutItem(BlockState state) {
        // Null here stands for the PASS that the game returns for iron trapdoors.
        return this == Blocks.IRON_TRAPDOOR ? null : state.cycle(OPEN);
    }
}
