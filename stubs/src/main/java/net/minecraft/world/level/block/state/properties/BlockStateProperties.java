// Stand-in for Minecraft's BlockStateProperties: the shared property objects that the block
// classes also name (HorizontalDirectionalBlock.FACING is HORIZONTAL_FACING, and so on).
package net.minecraft.world.level.block.state.properties;

import static net.minecraft.core.Direction.*;

import java.util.stream.IntStream;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final Property<Direction> FACING = new Property<>("facing", NORTH, EAST, SOUTH, WEST, UP, DOWN);
    public static final Property<Direction> HORIZONTAL_FACING = new Property<>("facing", NORTH, SOUTH, WEST, EAST);
    public static final Property<Direction> FACING_HOPPER = new Property<>("facing", DOWN, NORTH, SOUTH, WEST, EAST);
    /**
     * These three put the block's default value first, unlike the game, which lists them in enum
     * order (X, Y, Z; TOP, BOTTOM; TOP, BOTTOM, DOUBLE).
     */
    public static final Property<Direction.Axis> AXIS = new Property<>("axis", Axis.Y, Axis.X, Axis.Z);
    public static final Property<Half> HALF = new Property<>("half", Half.BOTTOM, Half.TOP);
    public static final Property<SlabType> SLAB_TYPE = new Property<>("type", SlabType.BOTTOM, SlabType.TOP, SlabType.DOUBLE);
    public static final Property<Integer> DELAY = new Property<>("delay", 1, 2, 3, 4);
    public static final Property<ComparatorMode> MODE_COMPARATOR = new Property<>("mode", ComparatorMode.values());
    public static final Property<Integer> NOTE = new Property<>("note", IntStream.rangeClosed(0, 24).boxed().toArray(Integer[]::new));
    public static final Property<Boolean> INVERTED = new Property<>("inverted", false, true);
    public static final Property<Boolean> OPEN = new Property<>("open", false, true);
    public static final Property<Boolean> POWERED = new Property<>("powered", false, true);
}
