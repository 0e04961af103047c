// Stand-in for Minecraft's RotatedPillarBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

public class RotatedPillarBlock extends Block {
    public static final Property<Direction.Axis> AXIS = BlockStateProperties.AXIS;
}
