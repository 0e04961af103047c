// Stand-in for Minecraft's ComparatorBlock, a block class that a click changes.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ComparatorMode;
import net.minecraft.world.level.block.state.properties.Property;

public class ComparatorBlock extends DiodeBlock {
    public static final Property<ComparatorMode> MODE = BlockStateProperties.MODE_COMPARATOR;

    @Override
    public BlockState useWithoutItem(BlockState state) {
        // This skips the game's check that the player may build.
        return state.cycle(MODE);
    }
}
