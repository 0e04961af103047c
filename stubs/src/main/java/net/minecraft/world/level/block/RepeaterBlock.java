// Stand-in for Minecraft's RepeaterBlock, a block class that a click changes.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class RepeaterBlock extends DiodeBlock {
    public static final Property<Integer> DELAY = BlockStateProperties.DELAY;

    @Override
    public BlockState useWithoutItem(BlockState state) {
        return state.cycle(DELAY);
    }
}
