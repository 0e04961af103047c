package com.elnonor.litematica.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class BlockRotationHelperTest {
    private static final BlockPos POS = new BlockPos(10, 64, -5);

    private static String hit(BlockState state) {
        BlockHitResult hit = BlockRotationHelper.calculatePlacementHit(POS, state, false);
        return hit.getBlockPos() + " " + hit.getDirection() + " " + hit.getLocation();
    }

    @Test
    void vanillaHitsClickTheFaceThatGivesTheState() {
        assertEquals("10 64 -5 EAST (11.0, 64.5, -4.5)",
                hit(Blocks.OAK_LOG.defaultBlockState().setValue(BlockStateProperties.AXIS, Direction.Axis.X)));
        assertEquals("10 64 -5 DOWN (10.5, 64.0, -4.5)",
                hit(Blocks.OAK_SLAB.defaultBlockState().setValue(BlockStateProperties.SLAB_TYPE, SlabType.TOP)));
        assertEquals("10 64 -5 WEST (10.0, 64.75, -4.5)", hit(Blocks.OAK_STAIRS.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.WEST).setValue(BlockStateProperties.HALF, Half.TOP)));
        assertEquals("10 64 -4 NORTH (10.5, 64.5, -4.05)", hit(Blocks.WALL_TORCH.defaultBlockState()));
        assertEquals("10 63 -5 UP (10.5, 64.0, -4.5)", hit(Blocks.REPEATER.defaultBlockState()));
    }

    @Test
    void accuratePlacementEncodesFacingInXAndHalfInY() {
        assertEquals(new Vec3(26, 64.5, -4.5), BlockRotationHelper.encodeAccurateProtocolHit(POS,
                Blocks.OBSERVER.defaultBlockState().setValue(BlockStateProperties.FACING, Direction.EAST)));
        assertEquals(new Vec3(24, 64.75, -4.5), BlockRotationHelper.encodeAccurateProtocolHit(POS, Blocks.OAK_STAIRS.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING, Direction.WEST).setValue(BlockStateProperties.HALF, Half.TOP)));
        assertEquals(new Vec3(24, 64.5, -4.5), BlockRotationHelper.encodeAccurateProtocolHit(POS, Blocks.OAK_LOG.defaultBlockState()));
        assertEquals(new Vec3(10.5, 64.25, -4.5), BlockRotationHelper.encodeAccurateProtocolHit(POS, Blocks.OAK_SLAB.defaultBlockState()));
        assertEquals(new Vec3(26, 64.5, -4.5), BlockRotationHelper.encodeAccurateProtocolHit(POS, Direction.EAST));
    }

    @Test
    void rotationsFollowEachBlockKind() {
        assertEquals(0f, BlockRotationHelper.getRequiredYaw(Direction.SOUTH));
        assertEquals(90f, BlockRotationHelper.getRequiredYaw(Direction.WEST));
        assertEquals(180f, BlockRotationHelper.getRequiredYaw(Direction.NORTH));
        assertEquals(270f, BlockRotationHelper.getRequiredYaw(Direction.EAST));
        assertEquals(new BlockRotationHelper.RotationAngles(270f, 0f), rotation(Blocks.OAK_STAIRS, Direction.EAST));
        assertEquals(new BlockRotationHelper.RotationAngles(90f, 0f), rotation(Blocks.CHEST, Direction.EAST));
        assertEquals(new BlockRotationHelper.RotationAngles(0f, 0f), rotation(Blocks.REPEATER, Direction.NORTH));
        assertEquals(new BlockRotationHelper.RotationAngles(0f, 90f), BlockRotationHelper.getRequiredRotation(
                Blocks.PISTON.defaultBlockState().setValue(BlockStateProperties.FACING, Direction.UP)));
        assertEquals(new BlockRotationHelper.RotationAngles(0f, -90f), BlockRotationHelper.getRequiredRotation(
                Blocks.OBSERVER.defaultBlockState().setValue(BlockStateProperties.FACING, Direction.UP)));
        assertEquals(null, BlockRotationHelper.getRequiredRotation(Blocks.STONE.defaultBlockState()));
    }

    private static BlockRotationHelper.RotationAngles rotation(Block block, Direction facing) {
        return BlockRotationHelper.getRequiredRotation(block.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing));
    }
}
