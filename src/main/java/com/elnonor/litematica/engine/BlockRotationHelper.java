/*
 * Works out how the client should present a placement so that it yields a given block state: the
 * yaw and pitch to face, and the BlockHitResult to send. calculatePlacementHit is the main path.
 * It first handles blocks that sit on the block below or hang on a wall. It then either encodes
 * the state into the hit vector for Carpet accurate placement, through encodeAccurateProtocolHit
 * and getTargetPlacementFace, or picks a vanilla face with determineVanillaClickFace and puts the
 * hit on that face with calculateVanillaHitVec. All methods are static and keep no state.
 */
package com.elnonor.litematica.engine;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.CrafterBlock;
import net.minecraft.world.level.block.DiodeBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.EnderChestBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.GlazedTerracottaBlock;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.LoomBlock;
import net.minecraft.world.level.block.ObserverBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RedstoneWireBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StonecutterBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Helper class to calculate rotations, placement hits, and interactions
 * for specific blocks to ensure accurate placement replication.
 */
public class BlockRotationHelper {

    /**
     * Holds angles in degrees. A pitch of -90 looks straight up and 90 looks straight down.
     */
    public record RotationAngles(float yaw, float pitch) {}

    /**
     * Checks whether the carpet mod is loaded according to Fabric Loader.
     */
    public static boolean isCarpetProtocolAvailable() {
        // Any Throwable from the loader lookup is reported as not available rather than
        // propagated.
        try {
            return FabricLoader.getInstance() != null
                    && FabricLoader.getInstance().isModLoaded("carpet");
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Calculates the required yaw and pitch angles needed to place a specific block type.
     */
    public static RotationAngles getRequiredRotation(BlockState state) {
        // A null state gives null, and so does a state that matches no rule below, so null means
        // no rule applied.
        if (state == null) return null;
        
        Block block = state.getBlock();

        // Repeaters and Comparators: look towards the opposite of their FACING
        if (block instanceof DiodeBlock && state.hasProperty(HorizontalDirectionalBlock.FACING)) {
            Direction facing = state.getValue(HorizontalDirectionalBlock.FACING);
            // Pitch stays 0 for every horizontal case. For example, a repeater facing NORTH takes
            // the opposite, SOUTH, which gives yaw 0.
            return new RotationAngles(getRequiredYaw(facing.getOpposite()), 0f);
        }

        // Observer: vertical facings map to a straight up/down pitch, horizontal ones to the facing yaw.
        if (block instanceof ObserverBlock && state.hasProperty(ObserverBlock.FACING)) {
            Direction facing = state.getValue(ObserverBlock.FACING);
            // No opposite is taken here, unlike the piston group below. An observer facing EAST
            // gives yaw 270, and one facing UP gives pitch -90.
            return switch (facing) {
                case UP -> new RotationAngles(0f, -90f);
                case DOWN -> new RotationAngles(0f, 90f);
                default -> new RotationAngles(getRequiredYaw(facing), 0f);
            };
        }

        // Pistons, Dispensers, Droppers, Crafters: look towards the opposite of their FACING.
        if ((block instanceof PistonBaseBlock || block instanceof DispenserBlock || block instanceof CrafterBlock) 
                && state.hasProperty(BlockStateProperties.FACING)) {
            // The opposite is taken before the switch. So a piston facing UP becomes DOWN and
            // yields pitch 90, while one facing WEST yields the yaw for EAST, 270.
            Direction facing = state.getValue(BlockStateProperties.FACING).getOpposite();
            return switch (facing) {
                case UP -> new RotationAngles(0f, -90f);
                case DOWN -> new RotationAngles(0f, 90f);
                default -> new RotationAngles(getRequiredYaw(facing), 0f);
            };
        }

        // Stairs, Doors, FenceGates: look in the direction of their FACING.
        if ((block instanceof StairBlock || block instanceof DoorBlock || block instanceof FenceGateBlock)
                && state.hasProperty(HorizontalDirectionalBlock.FACING)) {
            // These three types use the facing itself, so they must be matched before the generic
            // fallback, which would give them the opposite. A stair facing NORTH gets yaw 180
            // here, not 0.
            Direction facing = state.getValue(HorizontalDirectionalBlock.FACING);
            return new RotationAngles(getRequiredYaw(facing), 0f);
        }

        // Chest, Furnace, Barrel, etc.: look towards the opposite of their FACING.
        if ((block instanceof ChestBlock || block instanceof AbstractFurnaceBlock || block instanceof GlazedTerracottaBlock
                || block instanceof BarrelBlock || block instanceof LoomBlock || block instanceof StonecutterBlock 
                || block instanceof CampfireBlock || block instanceof EnderChestBlock) 
                && state.hasProperty(HorizontalDirectionalBlock.FACING)) {
            // A chest facing SOUTH yields the yaw for NORTH, 180.
            Direction facing = state.getValue(HorizontalDirectionalBlock.FACING);
            return new RotationAngles(getRequiredYaw(facing.getOpposite()), 0f);
        }

        // Generic fallback
        if (state.hasProperty(HorizontalDirectionalBlock.FACING)) {
            Direction facing = state.getValue(HorizontalDirectionalBlock.FACING);
            return new RotationAngles(getRequiredYaw(facing.getOpposite()), 0f);
        }

        // Remaining blocks with a six-way facing are treated like the piston group.
        if (state.hasProperty(BlockStateProperties.FACING)) {
            Direction facing = state.getValue(BlockStateProperties.FACING).getOpposite();
            return switch (facing) {
                case UP -> new RotationAngles(0f, -90f);
                case DOWN -> new RotationAngles(0f, 90f);
                default -> new RotationAngles(getRequiredYaw(facing), 0f);
            };
        }

        // Reached for states with neither facing property, such as pillars keyed only by axis.
        return null;
    }

    /**
     * Calculates the hit result for Carpet accurate placement or a vanilla-style interaction.
     */
    public static BlockHitResult calculatePlacementHit(BlockPos clickPos, BlockState state, boolean useCarpetAccurate) {
        // With no state to read, the hit is the centre of clickPos, on its UP face, aimed at
        // clickPos itself.
        if (state == null) return new BlockHitResult(new Vec3(clickPos.getX() + 0.5, clickPos.getY() + 0.5, clickPos.getZ() + 0.5), Direction.UP, clickPos, false);

        // Both conditions must hold. With the option on but carpet not loaded, placement uses the
        // vanilla paths below.
        boolean useProtocol = useCarpetAccurate && isCarpetProtocolAvailable();
        Block block = state.getBlock();
        
        // Blocks placed on top of the block below
        if ((block instanceof DiodeBlock) || (block instanceof RedstoneWireBlock) || (block instanceof BaseRailBlock) || (block instanceof PressurePlateBlock) || (block instanceof TorchBlock && !(block instanceof WallTorchBlock))) {
            BlockPos placeAgainstPos = clickPos.below();
            Direction faceClicked = Direction.UP;
            // The vanilla hit is the bottom centre of clickPos, which lies on the top face of the
            // block below. For example, clickPos (10, 64, -3) gives a hit at (10.5, 64, -2.5)
            // against (10, 63, -3).
            Vec3 hitVec = useProtocol ? encodeAccurateProtocolHit(clickPos, state) : new Vec3(clickPos.getX() + 0.5, clickPos.getY(), clickPos.getZ() + 0.5);
            return new BlockHitResult(hitVec, faceClicked, placeAgainstPos, false);
        }

        // This branch never reads useProtocol, so wall torches and ladders are never
        // protocol-encoded.
        if ((block instanceof WallTorchBlock || block instanceof LadderBlock) && state.hasProperty(HorizontalDirectionalBlock.FACING)) {
            Direction facing = state.getValue(HorizontalDirectionalBlock.FACING);
            BlockPos placeAgainstPos = clickPos.relative(facing.getOpposite());
            // The hit is pulled 0.45 from the centre toward the supporting block. For NORTH, the z
            // step is -1, so placeAgainstPos is one block south and hitZ is z + 0.95.
            Vec3 hitVec = new Vec3(clickPos.getX() + 0.5 - facing.getStepX() * 0.45, clickPos.getY() + 0.5, clickPos.getZ() + 0.5 - facing.getStepZ() * 0.45);
            return new BlockHitResult(hitVec, facing, placeAgainstPos, false);
        }

        // Standard placement against empty space
        // Protocol hits click clickPos itself, with the target facing as the face; the facing data
        // rides in hitX.
        if (useProtocol) {
            Vec3 hitVec = encodeAccurateProtocolHit(clickPos, state);
            // This is UP when the state has neither facing property.
            Direction targetPlacementFace = getTargetPlacementFace(state);
            return new BlockHitResult(hitVec, targetPlacementFace, clickPos, false);
        } else {
            // The face is chosen first because calculateVanillaHitVec moves the hit onto that
            // face's plane.
            Direction clickFace = determineVanillaClickFace(state);
            Vec3 hitVec = calculateVanillaHitVec(clickPos, state, clickFace);
            return new BlockHitResult(hitVec, clickFace, clickPos, false);
        }
    }

    /**
     * Encodes Carpet Accurate Placement data into hit coordinates based on the target placement direction.
     */
    public static Vec3 encodeAccurateProtocolHit(BlockPos blockPos, Direction facing) {
        // Uses the same hitX formula as the state-based overload, starting from a bare direction,
        // with Y and Z left centred. For example, EAST has 3D data value 5, so hitX = x + 2 + 14 =
        // x + 16.
        double hitX = blockPos.getX() + 2.0 + (facing.get3DDataValue() + 2) * 2;
        double hitY = blockPos.getY() + 0.5;
        double hitZ = blockPos.getZ() + 0.5;
        return new Vec3(hitX, hitY, hitZ);
    }

    /**
     * Encodes Carpet Accurate Placement data into hit coordinates based on block state directional and half properties.
     */
    public static Vec3 encodeAccurateProtocolHit(BlockPos blockPos, BlockState state) {
        // A null state encodes nothing and returns the block centre.
        if (state == null) {
            return new Vec3(blockPos.getX() + 0.5, blockPos.getY() + 0.5, blockPos.getZ() + 0.5);
        }

        double hitX = blockPos.getX() + 0.5;
        double hitY = blockPos.getY() + 0.5;
        double hitZ = blockPos.getZ() + 0.5;

        // 1. Encode X-axis (Facing/Horizontal Facing/Axis)
        if (state.hasProperty(BlockStateProperties.FACING)) {
            // FACING is checked before HORIZONTAL_FACING and AXIS, so only the first one found is
            // encoded. A dispenser facing DOWN (data value 0) gets offset 4, so hitX = x + 6.
            Direction facing = state.getValue(BlockStateProperties.FACING);
            int offset = (facing.get3DDataValue() + 2) * 2;
            hitX = blockPos.getX() + 2.0 + offset;
        } else if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            Direction facing = state.getValue(BlockStateProperties.HORIZONTAL_FACING);
            int offset = (facing.get3DDataValue() + 2) * 2;
            hitX = blockPos.getX() + 2.0 + offset;
        } else if (state.hasProperty(BlockStateProperties.AXIS)) {
            Direction.Axis axis = state.getValue(BlockStateProperties.AXIS);
            // These axis offsets are fixed values, not derived from a direction. A log with axis Z
            // at x = 100 gets hitX 116.
            int offset = switch (axis) {
                case X -> 10;
                case Y -> 12;
                case Z -> 14;
            };
            hitX = blockPos.getX() + 2.0 + offset;
        }

        // 2. Encode Y-axis (Half/SlabType)
        if (state.hasProperty(BlockStateProperties.HALF)) {
            Half half = state.getValue(BlockStateProperties.HALF);
            hitY = (half == Half.TOP) ? (blockPos.getY() + 0.75) : (blockPos.getY() + 0.25);
        } else if (state.hasProperty(BlockStateProperties.SLAB_TYPE)) {
            // HALF takes priority because only one branch runs. A double slab matches neither slab
            // case and keeps hitY at y + 0.5.
            SlabType slabType = state.getValue(BlockStateProperties.SLAB_TYPE);
            if (slabType == SlabType.TOP) {
                hitY = blockPos.getY() + 0.75;
            } else if (slabType == SlabType.BOTTOM) {
                hitY = blockPos.getY() + 0.25;
            }
        }

        return new Vec3(hitX, hitY, hitZ);
    }

    /**
     * Determines vanilla click face.
     */
    public static Direction determineVanillaClickFace(BlockState state) {
        // Vanilla placement orients from the face clicked, so the face is chosen to match the
        // wanted state. Null states and states without a known orientation fall back to UP; a top
        // slab takes DOWN, since a click on the top face gives a bottom slab.
        if (state == null) return Direction.UP;
        Block block = state.getBlock();
        if (state.hasProperty(BlockStateProperties.SLAB_TYPE) && state.getValue(BlockStateProperties.SLAB_TYPE) == SlabType.TOP) {
            return Direction.DOWN;
        }
        // Each axis maps to the positive face along it; for example, axis X gives EAST.
        if (block instanceof RotatedPillarBlock && state.hasProperty(RotatedPillarBlock.AXIS)) {
            Direction.Axis axis = state.getValue(RotatedPillarBlock.AXIS);
            return switch (axis) {
                case X -> Direction.EAST;
                case Y -> Direction.UP;
                case Z -> Direction.SOUTH;
            };
        }
        // The hopper and observer cases take the opposite of their facing. A hopper facing DOWN
        // yields UP, and an observer facing NORTH yields SOUTH.
        if (block instanceof HopperBlock && state.hasProperty(HopperBlock.FACING)) {
            return state.getValue(HopperBlock.FACING).getOpposite();
        }
        if (block instanceof ObserverBlock && state.hasProperty(ObserverBlock.FACING)) {
            return state.getValue(ObserverBlock.FACING).getOpposite();
        }
        // Other horizontal blocks click the face equal to their facing, which is the reverse of
        // the opposite-facing yaw that getRequiredRotation gives chests and furnaces.
        if (state.hasProperty(HorizontalDirectionalBlock.FACING)) {
            return state.getValue(HorizontalDirectionalBlock.FACING);
        }
        return Direction.UP;
    }

    /**
     * Calculates precise vanilla hit vector.
     */
    public static Vec3 calculateVanillaHitVec(BlockPos pos, BlockState state, Direction clickFace) {
        // Starts at the block centre and shifts Y for slabs and halves, before the switch pins one
        // coordinate to the clicked face.
        double hitX = pos.getX() + 0.5;
        double hitY = pos.getY() + 0.5;
        double hitZ = pos.getZ() + 0.5;

        if (state != null) {
            if (state.hasProperty(BlockStateProperties.SLAB_TYPE)) {
                SlabType slabType = state.getValue(BlockStateProperties.SLAB_TYPE);
                if (slabType == SlabType.TOP) {
                    hitY = pos.getY() + 0.75;
                } else if (slabType == SlabType.BOTTOM) {
                    hitY = pos.getY() + 0.25;
                }
            }
            // Checked after SLAB_TYPE, so HALF wins when a state has both.
            if (state.hasProperty(BlockStateProperties.HALF)) {
                Half half = state.getValue(BlockStateProperties.HALF);
                hitY = (half == Half.TOP) ? (pos.getY() + 0.75) : (pos.getY() + 0.25);
            }
        }

        // The face overrides whatever was set on its own axis. A top slab gets y + 0.75 above, and
        // then DOWN resets it to y. A top-half stair facing NORTH keeps y + 0.75 and gets hitZ =
        // z.
        switch (clickFace) {
            case UP -> hitY = pos.getY() + 1.0;
            case DOWN -> hitY = pos.getY();
            case NORTH -> hitZ = pos.getZ();
            case SOUTH -> hitZ = pos.getZ() + 1.0;
            case WEST -> hitX = pos.getX();
            case EAST -> hitX = pos.getX() + 1.0;
        }

        return new Vec3(hitX, hitY, hitZ);
    }

    /**
     * Gives horizontal directions yaw in 90-degree steps, starting from SOUTH at 0. UP and DOWN
     * have no yaw and give 0.
     */
    public static float getRequiredYaw(Direction direction) {
        return switch (direction) {
            case SOUTH -> 0.0f;
            case WEST -> 90.0f;
            case NORTH -> 180.0f;
            case EAST -> 270.0f;
            default -> 0.0f;
        };
    }

    /**
     * Returns the same vertical values that getRequiredRotation writes inline, and 0 for
     * horizontal directions.
     */
    public static float getRequiredPitch(Direction direction) {
        return switch (direction) {
            case UP -> -90.0f;
            case DOWN -> 90.0f;
            default -> 0.0f;
        };
    }

    /**
     * Checks FACING, then HORIZONTAL_FACING, in the same order as encodeAccurateProtocolHit, so
     * for these two properties the face matches the direction encoded in hitX. Returns UP when
     * neither exists.
     */
    private static Direction getTargetPlacementFace(BlockState state) {
        if (state.hasProperty(BlockStateProperties.FACING)) {
            return state.getValue(BlockStateProperties.FACING);
        }
        if (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)) {
            return state.getValue(BlockStateProperties.HORIZONTAL_FACING);
        }
        return Direction.UP;
    }
}
