// Stand-in for Minecraft's DaylightDetectorBlock, a block class that a click changes.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class DaylightDetectorBlock extends Block {
    public static final Property<Boolean> INVERTED = BlockStateProperties.INVERTED;

    @Override
    public BlockState useWithoutItem(BlockState state) {
        return state.cycle(INVERTED);
    }
}
