// Stand-in for Minecraft's ServerboundMovePlayerPacket: the player's rotation sent to the server.
package net.minecraft.network.protocol.game;

public interface ServerboundMovePlayerPacket {
    record Rot(float yRot, float xRot, boolean onGround, boolean horizontalCollision) implements ServerboundMovePlayerPacket {
    }
}
