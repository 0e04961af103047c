package com.elnonor.litematica.engine;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class RaycastValidatorTest {

    @Test
    void seesPastAirAndReplaceableBlocksButNotPastSolidOnes() {
        ClientLevel level = new ClientLevel();
        LocalPlayer player = new LocalPlayer(null);
        player.setPos(0.5, 64, 0.5);
        BlockPos target = new BlockPos(0, 65, 3);
        Vec3 northFace = new Vec3(0.5, 65.5, 3.0);
        level.setBlockAndUpdate(new BlockPos(0, 65, 1), Blocks.SHORT_GRASS.defaultBlockState());
        assertTrue(RaycastValidator.hasLineOfSight(level, player, target, northFace));

        level.setBlockAndUpdate(new BlockPos(0, 65, 2), Blocks.STONE.defaultBlockState());
        assertFalse(RaycastValidator.hasLineOfSight(level, player, target, northFace));
    }
}
