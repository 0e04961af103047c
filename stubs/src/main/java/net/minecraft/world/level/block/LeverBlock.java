// Stand-in for Minecraft's LeverBlock, a block class that a click changes.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class LeverBlock extends HorizontalDirectionalBlock {
    public static final Property<Boolean> POWERED = BlockStateProperties.POWERED;

    @Override
    public BlockState useWithoutItem(BlockState state) {
        return state.cycle(POWERED);
    }
}
