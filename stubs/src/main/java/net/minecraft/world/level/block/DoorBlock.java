// Stand-in for Minecraft's DoorBlock, a block class that a click changes.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;

    @Override
    public BlockState useWithoutItem(BlockState state) {
        return this == Blocks.IRON_DOOR ? null : state.cycle(OPEN);
    }
}
