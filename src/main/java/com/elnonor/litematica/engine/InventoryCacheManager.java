/*
 * Indexes the local player's inventory so placement code can find, equip and count the item a
 * schematic block needs. updateCache rebuilds three maps at most once per tick: the first hotbar
 * slot holding each item, the first main-inventory slot holding each item, and summed counts of
 * items stored inside container items in the main inventory. ensureHeldItem reads those maps to
 * select a hotbar slot and tell the server, or to swap an inventory stack into the selected hotbar
 * slot and then rescan at once.
 */
package com.elnonor.litematica.engine;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class InventoryCacheManager {

    /**
     * First hotbar index, 0 to 8, holding each item; putIfAbsent keeps the lowest index when an
     * item fills several slots.
     */
    private final Map<Item, Integer> hotbarSlotCache = new HashMap<>();
    private final Map<Item, Integer> inventorySlotCache = new HashMap<>();

    /**
     * Summed counts of items inside container stacks found in slots 9 to 35; containers on the
     * hotbar are not opened.
     */
    private final Map<Item, Integer> shulkerBoxCache = new HashMap<>();

    private int lastScanTick = -1;

    public void updateCache(LocalPlayer player, int currentTick) {
        // A negative tick skips this guard and always rebuilds, which ensureHeldItem relies on
        // right after a swap.
        if (currentTick >= 0 && lastScanTick == currentTick) {
            return;
        }
        lastScanTick = currentTick;

        hotbarSlotCache.clear();
        inventorySlotCache.clear();
        shulkerBoxCache.clear();

        Inventory inventory = player.getInventory();

        for (int i = 0; i < 9; i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) {
                Item item = stack.getItem();

                hotbarSlotCache.putIfAbsent(item, i);
            }
        }

        // Slots 9 to 35 are the main inventory; armour and offhand slots are not scanned.
        for (int i = 9; i < 36; i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty()) {
                Item item = stack.getItem();

                inventorySlotCache.putIfAbsent(item, i);

                inspectShulkerBox(stack);
            }
        }
    }


    private void inspectShulkerBox(ItemStack stack) {
        ItemContainerContents container = stack.get(DataComponents.CONTAINER);
        if (container != null) {
            container.nonEmptyItemCopyStream().forEach(item -> {
                if (!item.isEmpty()) {
                    // Counts add across stacks: two containers each holding 32 of one item give
                    // 64.
                    shulkerBoxCache.merge(item.getItem(), item.getCount(), Integer::sum);
                }
            });
        }
    }

    public Item getRequiredItem(BlockState schematicState) {
        if (schematicState == null) return null;
        Block block = schematicState.getBlock();
        // A block with no item form, such as water or fire, gives air, which an empty hand matches.
        Item item = block.asItem();
        return item == Blocks.AIR.asItem() ? null : item;
    }

    public boolean ensureHeldItem(Minecraft client, LocalPlayer player, BlockState schematicState) {
        Item requiredItem = getRequiredItem(schematicState);
        if (requiredItem == null) return false;

        if (player.getMainHandItem().is(requiredItem)) {
            return true;
        }

        if (hotbarSlotCache.containsKey(requiredItem)) {
            int targetSlot = hotbarSlotCache.get(requiredItem);
            // Switching and sending only on a change avoids a packet when the slot is already
            // selected.
            if (player.getInventory().getSelectedSlot() != targetSlot) {
                player.getInventory().setSelectedSlot(targetSlot);

                if (player.connection != null) {
                    // The server keeps its own selected slot, so without this packet the use would
                    // be made with its old item.
                    player.connection.send(new ServerboundSetCarriedItemPacket(targetSlot));
                }
            }
            return player.getMainHandItem().is(requiredItem);
        }

        if (inventorySlotCache.containsKey(requiredItem)) {
            int sourceSlot = inventorySlotCache.get(requiredItem);
            int activeHotbarSlot = player.getInventory().getSelectedSlot();

            swapToHotbar(client, player, sourceSlot, activeHotbarSlot);

            // Forces a rescan within the same tick, since the swap moved items between the cached
            // slots.
            updateCache(player, -1);

            // Reports false so the caller skips this block; on the next cycle the item is found on
            // the hotbar.
            return false;
        }

        return false;
    }

    private void swapToHotbar(Minecraft client, LocalPlayer player, int sourceSlot, int hotbarSlot) {
        if (client.gameMode == null) return;

        int containerId = player.containerMenu.containerId;

        client.gameMode.handleContainerInput(containerId, sourceSlot, hotbarSlot, ContainerInput.SWAP, player);
    }

    public boolean hasItem(BlockState schematicState) {
        Item item = getRequiredItem(schematicState);
        return item != null && (hotbarSlotCache.containsKey(item) || inventorySlotCache.containsKey(item));
    }

    public int getShulkerStockCount(Item item) {
        return shulkerBoxCache.getOrDefault(item, 0);
    }

    public void clear() {
        hotbarSlotCache.clear();
        inventorySlotCache.clear();
        shulkerBoxCache.clear();
        // With -1 stored, the next updateCache rebuilds even if it comes on the tick of the last
        // scan.
        lastScanTick = -1;
    }
}
