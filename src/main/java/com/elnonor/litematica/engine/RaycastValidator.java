package com.elnonor.litematica.engine;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Line-of-sight check for strict placement: the straight segment from the player's eyes to the hit
 * point must not pass through a solid block before it reaches the target block.
 */
public class RaycastValidator {

    /**
     * Walks the blocks the segment passes through, in order, from the eye block on. True once it
     * reaches pos, or ends at hit, having met only air or replaceable blocks; false at the first
     * other block.
     */
    public static boolean hasLineOfSight(ClientLevel level, LocalPlayer player, BlockPos pos, Vec3 hit) {
        Vec3 eye = player.getEyePosition();
        double[] start = {eye.x(), eye.y(), eye.z()};
        double[] delta = {hit.x() - eye.x(), hit.y() - eye.y(), hit.z() - eye.z()};
        int[] cell = new int[3];
        int[] step = new int[3];
        // tMax is the fraction of the segment at which it crosses the next cell boundary on each
        // axis; tDelta is the fraction that one whole cell takes.
        double[] tMax = new double[3];
        double[] tDelta = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = (int) Math.floor(start[axis]);
            step[axis] = delta[axis] > 0 ? 1 : -1;
            if (delta[axis] == 0) {
                tMax[axis] = Double.POSITIVE_INFINITY;
                tDelta[axis] = Double.POSITIVE_INFINITY;
            } else {
                double boundary = delta[axis] > 0 ? cell[axis] + 1 : cell[axis];
                tMax[axis] = (boundary - start[axis]) / delta[axis];
                tDelta[axis] = Math.abs(1.0 / delta[axis]);
            }
        }

        while (true) {
            BlockPos current = new BlockPos(cell[0], cell[1], cell[2]);
            if (current.equals(pos)) {
                return true;
            }
            BlockState state = level.getBlockState(current);
            if (!state.isAir() && !state.canBeReplaced()) {
                return false;
            }
            int axis = tMax[0] <= tMax[1] && tMax[0] <= tMax[2] ? 0 : tMax[1] <= tMax[2] ? 1 : 2;
            if (tMax[axis] > 1.0) {
                return true;
            }
            cell[axis] += step[axis];
            tMax[axis] += tDelta[axis];
        }
    }
}
