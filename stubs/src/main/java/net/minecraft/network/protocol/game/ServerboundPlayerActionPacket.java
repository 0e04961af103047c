// Stand-in for Minecraft's ServerboundPlayerActionPacket: a block break told to the server.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * The game's packet also carries a sequence number.
 */
public record ServerboundPlayerActionPacket(Action action, BlockPos pos, Direction direction) {
    public enum Action {
        START_DESTROY_BLOCK
    }
}
