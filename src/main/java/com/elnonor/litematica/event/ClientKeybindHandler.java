/*
 * Registers two client key mappings, V to toggle placement and B to step the blocks-per-tick
 * speed, and polls both once per client tick. register() must run before onClientTick can act,
 * since both fields stay null until then and each loop checks for null. Each handled press changes
 * PrinterConfig, calls PrinterConfigHandler's syncFromInternal, and shows the result to the player
 * as an overlay message.
 */
package com.elnonor.litematica.event;

import com.mojang.blaze3d.platform.InputConstants;
import com.elnonor.litematica.config.PrinterConfig;
import com.elnonor.litematica.config.PrinterConfigHandler;
import com.elnonor.litematica.engine.SmartPlacementEngine;

import fi.dy.masa.malilib.util.GuiUtils;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class ClientKeybindHandler {

    /**
     * Null until register() assigns them; onClientTick skips a key whose mapping is still null.
     */
    private static KeyMapping togglePrinterKey;
    private static KeyMapping cycleSpeedKey;

    public static void register() {
        togglePrinterKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.litematica_printer_pro.toggle_printer",
                        InputConstants.Type.KEYBOARD,
                        GLFW.GLFW_KEY_V,
                        KeyMapping.Category.MISC
                )
        );

        cycleSpeedKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.litematica_printer_pro.cycle_speed",
                        InputConstants.Type.KEYBOARD,
                        GLFW.GLFW_KEY_B,
                        KeyMapping.Category.MISC
                )
        );
    }

    public static void register(SmartPlacementEngine engine) {
        register();
    }

    /**
     * Does nothing without a player or while any screen is open, so presses made in a menu are not
     * acted on here.
     */
    public static void onClientTick(Minecraft client) {
        if (client.player == null) return;
        if (GuiUtils.getCurrentScreen() != null) return;

        // The while drains every click queued since the last tick: two presses of V within one
        // tick flip the state twice and leave it where it began, with two messages shown.
        while (togglePrinterKey != null && togglePrinterKey.consumeClick()) {
            PrinterConfig config = PrinterConfig.getInstance();
            boolean newState = !config.isPrinterEnabled();
            config.setPrinterEnabled(newState);
            // Runs after every change, so a drained burst of presses syncs once per press rather
            // than once per tick.
            PrinterConfigHandler.getInstance().syncFromInternal();
            if (newState) {
                client.player.sendOverlayMessage(
                        Component.literal(
                                "§a[LiteBuilder]§r Placement ENABLED (§b" + config.getBlocksPerTick() + "§r blocks/tick)"
                        )
                );
            } else {
                client.player.sendOverlayMessage(
                        Component.literal(
                                "§7[LiteBuilder]§r Placement DISABLED"
                        )
                );
            }
        }

        // Cycles through 1 -> 3 -> 5 -> 10 -> 1 blocks per tick
        while (cycleSpeedKey != null && cycleSpeedKey.consumeClick()) {
            PrinterConfig config = PrinterConfig.getInstance();
            int current = config.getBlocksPerTick();
            int next;
            switch (current) {
                case 1:
                    next = 3;
                    break;
                case 3:
                    next = 5;
                    break;
                case 5:
                    next = 10;
                    break;
                // Any value other than 1, 3 or 5 lands here, so 10 wraps to 1, and so does a speed
                // set elsewhere, such as 7.
                default:
                    next = 1;
            }
            config.setBlocksPerTick(next);
            PrinterConfigHandler.getInstance().syncFromInternal();
            client.player.sendOverlayMessage(
                    Component.literal(
                            "§6[LiteBuilder]§r Placement speed set to §b" + next + "§r blocks/tick"
                    )
            );
        }
    }
}
