// Stand-in for Minecraft's FenceGateBlock, a block class that a click changes.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class FenceGateBlock extends HorizontalDirectionalBlock {
    public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;

    @Override
    public BlockState useWithoutItem(BlockState state) {
        // Facing never changes here, while the game's gate may turn toward the player when opened.
        return state.cycle(OPEN);
    }
}
