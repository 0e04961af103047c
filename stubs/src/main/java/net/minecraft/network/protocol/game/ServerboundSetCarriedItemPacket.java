// Stand-in for Minecraft's ServerboundSetCarriedItemPacket: the selected hotbar slot sent to the
// server.
package net.minecraft.network.protocol.game;

public record ServerboundSetCarriedItemPacket(int slot) {
}
