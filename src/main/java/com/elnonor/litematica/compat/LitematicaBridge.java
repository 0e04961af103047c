/*
 * Lets the rest of the mod query Litematica without depending on it at load time. A static check
 * decides once whether Litematica's classes exist. Both queries then give a neutral answer (air,
 * or false) when Litematica is absent, an argument is null, or the Litematica call throws.
 * getSchematicBlockState returns the same air state for every failure and for a schematic position
 * that holds air, so callers cannot tell empty target positions apart from missing data.
 */
package com.elnonor.litematica.compat;

import fi.dy.masa.litematica.data.DataManager;
import fi.dy.masa.litematica.schematic.placement.SchematicPlacementManager;
import fi.dy.masa.litematica.world.SchematicWorldHandler;
import fi.dy.masa.litematica.world.WorldSchematic;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Guarded access to the Litematica mod, usable when Litematica is not installed.
 */
public class LitematicaBridge {
    private static final Logger LOGGER = LoggerFactory.getLogger("LitematicaBridge");
    /**
     * Written only by the static initializer when the class first loads, and not checked again
     * afterward.
     */
    private static boolean litematicaAvailable = false;

    static {
        try {
            // Check if core Litematica class is present in the runtime classpath
            Class.forName("fi.dy.masa.litematica.data.DataManager");
            litematicaAvailable = true;
            LOGGER.info("[LitematicaBridge] Successfully linked with Litematica runtime.");
        } catch (ClassNotFoundException e) {
            LOGGER.warn("[LitematicaBridge] Litematica classes not detected in runtime classpath.");
            litematicaAvailable = false;
        }
    }

    public static boolean isLitematicaAvailable() {
        return litematicaAvailable;
    }

    /**
     * Retrieves the target BlockState at a given position from the active Schematic World loaded by Litematica.
     */
    public static BlockState getSchematicBlockState(ClientLevel level, BlockPos pos) {
        if (!litematicaAvailable || level == null || pos == null) {
            return Blocks.AIR.defaultBlockState();
        }

        try {
            WorldSchematic schematicWorld = SchematicWorldHandler.getSchematicWorld();
            // With no schematic world loaded there is no target, so the lookup falls through to
            // air.
            if (schematicWorld != null) {
                BlockState state = schematicWorld.getBlockState(pos);
                if (state != null && !state.isAir()) {
                    return state;
                }
            }
        } catch (Throwable e) {
            LOGGER.debug("Schematic state lookup exception: {}", e.getMessage());
        }

        return Blocks.AIR.defaultBlockState();
    }

    /**
     * True only when Litematica is present and its placement manager lists at least one placement;
     * any exception counts as none.
     */
    public static boolean hasActiveSchematics() {
        if (!litematicaAvailable) return false;
        try {
            SchematicPlacementManager manager = DataManager.getSchematicPlacementManager();
            return manager != null && !manager.getAllSchematicsPlacements().isEmpty();
        } catch (Throwable e) {
            return false;
        }
    }
}
