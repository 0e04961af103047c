/*
 * Sets up the client side of the mod when Fabric starts it. It loads the printer settings from
 * disk, tries to register them with MaLiLib, then builds one placement engine and one HUD overlay
 * that reads from that engine. The engine runs at the end of each client tick, after keybinds are
 * handled, and is reset when the client leaves a server. All of this runs inside one outer try, so
 * a failure in an early step skips every later registration and is logged as an error.
 */
package com.elnonor.litematica;

import com.elnonor.litematica.config.PrinterConfig;
import com.elnonor.litematica.config.PrinterConfigHandler;
import com.elnonor.litematica.engine.SmartPlacementEngine;
import com.elnonor.litematica.event.ClientKeybindHandler;
import com.elnonor.litematica.gui.PrinterHudOverlay;

import fi.dy.masa.malilib.config.ConfigManager;
import fi.dy.masa.malilib.config.gui.GuiModConfigs;
import fi.dy.masa.malilib.registry.Registry;
import fi.dy.masa.malilib.util.data.ModInfo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fabric client entry point. It builds the placement engine and HUD, then hooks them into the
 * client tick, HUD and disconnect events.
 */
public class LitematicaPrinterProMod implements ClientModInitializer {
    /**
     * Registration key for the MaLiLib config handler and for both config screen factories, this
     * one and the ModMenu one.
     */
    public static final String MOD_ID = "litebuilder";
    public static final String MOD_NAME = "LiteBuilder";
    public static final String MOD_VERSION = "1.0.0";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Set as the first step of onInitializeClient, so getInstance returns null until Fabric has
     * called it.
     */
    private static LitematicaPrinterProMod instance;
    private SmartPlacementEngine placementEngine;
    private PrinterHudOverlay hudOverlay;

    @Override
    public void onInitializeClient() {
        instance = this;
        LOGGER.info("[{}] Initializing Fabric client integration (v{})...", MOD_NAME, MOD_VERSION);

        try {
            // Reading the file first means the MaLiLib sync below copies file values rather than
            // the field defaults.
            PrinterConfig.getInstance().loadConfig();

            // Inner try: if MaLiLib registration fails, only a debug line is logged and setup goes
            // on without the in-game config screen.
            try {
                ConfigManager.getInstance().registerConfigHandler(MOD_ID, PrinterConfigHandler.getInstance());
                PrinterConfigHandler.getInstance().syncFromInternal(); // Copy loaded file values into the MaLiLib options
                Registry.CONFIG_SCREEN.registerConfigScreenFactory(
                    new ModInfo(MOD_ID, MOD_NAME, () -> new GuiModConfigs(MOD_ID, PrinterConfigHandler.OPTIONS, MOD_NAME))
                );
                LOGGER.info("[{}] Registered PrinterConfigHandler & ConfigScreen with MaLiLib.", MOD_NAME);
            } catch (Throwable e) {
                LOGGER.debug("[{}] MaLiLib Config integration deferred/unavailable: {}", MOD_NAME, e.getMessage());
            }

            placementEngine = new SmartPlacementEngine();
            // The overlay receives the engine instance, so it reports on the same engine the tick
            // handler drives.
            hudOverlay = new PrinterHudOverlay(placementEngine);
            HudRenderCallback.EVENT.register(hudOverlay::render);

            ClientKeybindHandler.register();

            ClientTickEvents.END_CLIENT_TICK.register(client -> {
                // While the game is paused, neither keybinds nor placement run.
                if (client.isPaused()) return;

                // Both a level and a player must exist, so nothing runs when no world is loaded.
                if (client.level != null && client.player != null) {
                    ClientKeybindHandler.onClientTick(client);
                    placementEngine.onClientTick(client);
                }
            });

            ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
                if (placementEngine != null) {
                    LOGGER.info("[{}] Resetting placement engine & inventory cache on server disconnect.", MOD_NAME);
                    // Reset runs on every disconnect, so the next connection starts from a reset
                    // engine.
                    placementEngine.reset();
                }
            });

            LOGGER.info("[{}] Successfully loaded and ready!", MOD_NAME);
        } catch (Throwable e) {
            LOGGER.error("[{}] Critical error during client initialization: {}", MOD_NAME, e.getMessage(), e);
        }
    }

    public static LitematicaPrinterProMod getInstance() {
        return instance;
    }

    /**
     * Null if initialization threw before the engine was created.
     */
    public SmartPlacementEngine getPlacementEngine() {
        return placementEngine;
    }

    public PrinterHudOverlay getHudOverlay() {
        return hudOverlay;
    }
}
