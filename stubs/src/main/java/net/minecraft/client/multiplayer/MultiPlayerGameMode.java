// Stand-in for Minecraft's MultiPlayerGameMode: the player's clicks on the world, each printed with
// its plain effect.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * A block that reacts to clicks changes its state. Otherwise a block item in the main hand puts
     * its block's default state on the clicked block when that can be replaced, else beside it on
     * the clicked face, and one item is used.
     */
    public void useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hit) {
        // The hand argument goes unused and no packet is sent, whereas Minecraft uses the given
        // hand's item, sends the click to the server and returns an interaction result.
        ClientLevel level = minecraft.level;
        BlockPos pos = hit.getBlockPos();
        BlockState clicked = level.getBlockState(pos);
        BlockState used = clicked.getBlock().useWithoutItem(clicked);
        ItemStack stack = player.getMainHandItem();
        Block block = stack.getItem().getBlock();
        BlockPos target = clicked.canBeReplaced() ? pos : pos.relative(hit.getDirection());
        String result = "nothing happens";
        if (used != null) {
            level.setBlockAndUpdate(pos, used);
            result = "now " + used;
        } else if (!stack.isEmpty() && block != null && level.getBlockState(target).canBeReplaced()) {
            // This places the block's default state, with no facing or other placement context,
            // unlike placement in Minecraft.
            level.setBlockAndUpdate(target, block.defaultBlockState());
            stack.shrink(1);
            result = "placed " + block.defaultBlockState() + " at " + target;
        }
        System.out.println("[game] useItemOn " + hit + ": " + result);
    }

    /**
     * Removes the block on the client only; the server is not told.
     */
    private boolean destroyBlock(BlockPos pos) {
        System.out.println("[game] destroyBlock " + pos + ": " + minecraft.level.getBlockState(pos) + " broken");
        return minecraft.level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Breaks the block, telling the server. Every block breaks at the first call here, as in
     * creative mode.
     */
    public boolean continueDestroyBlock(BlockPos pos, Direction direction) {
        minecraft.player.connection.send(new ServerboundPlayerActionPacket(ServerboundPlayerActionPacket.Action.START_DESTROY_BLOCK, pos, direction));
        return destroyBlock(pos);
    }

    /**
     * SWAP exchanges inventory slot {@code slot} with hotbar slot {@code button}.
     */
    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, LocalPlayer player) {
        // The containerId goes unused and nothing goes to the server, whereas Minecraft sends each
        // such click to the server.
        System.out.println("[game] handleContainerInput " + input + " slot " + slot + " with hotbar " + button);
        if (input == ContainerInput.SWAP) {
            Inventory inventory = player.getInventory();
            ItemStack hotbar = inventory.getItem(button);
            inventory.setItem(button, inventory.getItem(slot));
            inventory.setItem(slot, hotbar);
        }
    }
}
