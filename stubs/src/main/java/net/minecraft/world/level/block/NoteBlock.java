// Stand-in for Minecraft's NoteBlock, a block class that a click changes.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class NoteBlock extends Block {
    public static final Property<Integer> NOTE = BlockStateProperties.NOTE;

    @Override
    public BlockState useWithoutItem(BlockState state) {
        return state.cycle(NOTE);
    }
}
