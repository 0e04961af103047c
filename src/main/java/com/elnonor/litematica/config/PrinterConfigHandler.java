/*
 * Carries the printer's settings between malilib option objects and the PrinterConfig singleton,
 * which handles reading and writing the file. load reads the file into PrinterConfig and then
 * copies its values into the options. save copies the options into PrinterConfig and then writes
 * the file. Every option has a change callback that copies all eleven options back into
 * PrinterConfig, so an edit reaches PrinterConfig at once. The syncing flag keeps those callbacks
 * quiet while the options are being filled from PrinterConfig.
 */
package com.elnonor.litematica.config;

import fi.dy.masa.malilib.config.IConfigBase;
import fi.dy.masa.malilib.config.IConfigHandler;
import fi.dy.masa.malilib.config.options.ConfigBoolean;
import fi.dy.masa.malilib.config.options.ConfigDouble;
import fi.dy.masa.malilib.config.options.ConfigInteger;

import java.util.ArrayList;
import java.util.List;

/**
 * load and save implement IConfigHandler, and both reach the file only through PrinterConfig,
 * never through the option objects themselves.
 */
public class PrinterConfigHandler implements IConfigHandler {
    /**
     * This is the one shared handler. The static change callbacks reach it through getInstance, so
     * the syncing flag they test is this object's field.
     */
    private static final PrinterConfigHandler INSTANCE = new PrinterConfigHandler();
    /**
     * This flag is true only inside syncFromInternal, and syncToInternal returns at once while it
     * is set.
     */
    private boolean syncing;

    // General Settings
    public static final ConfigBoolean PRINTER_ENABLED = new ConfigBoolean("printerEnabled", false, "litematica_printer_pro.config.printer_enabled.comment");
    /**
     * The default is 4.5, and the option is bounded to 1.0 through 64.0.
     */
    public static final ConfigDouble PLACEMENT_RANGE = new ConfigDouble("placementRange", 4.5d, 1.0d, 64.0d, "litematica_printer_pro.config.placement_range.comment");
    /**
     * The default is 3, and the allowed range is 1 to 20.
     */
    public static final ConfigInteger BLOCKS_PER_TICK = new ConfigInteger("blocksPerTick", 3, 1, 20, "litematica_printer_pro.config.blocks_per_tick.comment");
    /**
     * The default is 1, and the allowed range is 0 to 20, so zero is a valid setting.
     */
    public static final ConfigInteger PLACEMENT_INTERVAL_TICKS = new ConfigInteger("placementIntervalTicks", 1, 0, 20, "litematica_printer_pro.config.placement_interval.comment");
    public static final ConfigBoolean SMART_ROTATION = new ConfigBoolean("smartRotationEnabled", true, "litematica_printer_pro.config.smart_rotation.comment");
    public static final ConfigBoolean CARPET_ACCURATE = new ConfigBoolean("carpetAccuratePlacement", true, "litematica_printer_pro.config.carpet_accurate_placement.comment");
    public static final ConfigBoolean INVENTORY_BUFFER = new ConfigBoolean("inventoryBufferCache", true, "litematica_printer_pro.config.inventory_buffer_cache.comment");
    public static final ConfigBoolean BREAK_WRONG = new ConfigBoolean("breakWrongBlocks", false, "litematica_printer_pro.config.break_wrong_blocks.comment");
    public static final ConfigBoolean STRICT_RAYCAST = new ConfigBoolean("strictRaycast", false, "litematica_printer_pro.config.strict_raycast.comment");
    public static final ConfigBoolean SHOW_HUD = new ConfigBoolean("showHud", false, "litematica_printer_pro.config.show_hud.comment");
    public static final ConfigBoolean TUNE_NOTEBLOCKS = new ConfigBoolean("tuneNoteBlocks", true, "litematica_printer_pro.config.tune_noteblocks.comment");

    /**
     * The static block below fills this list once, at class load, with the eleven options in the
     * order they are added.
     */
    public static final List<IConfigBase> OPTIONS = new ArrayList<>();

    static {
        OPTIONS.add(PRINTER_ENABLED);
        OPTIONS.add(PLACEMENT_RANGE);
        OPTIONS.add(BLOCKS_PER_TICK);
        OPTIONS.add(PLACEMENT_INTERVAL_TICKS);
        OPTIONS.add(SMART_ROTATION);
        OPTIONS.add(CARPET_ACCURATE);
        OPTIONS.add(INVENTORY_BUFFER);
        OPTIONS.add(BREAK_WRONG);
        OPTIONS.add(STRICT_RAYCAST);
        OPTIONS.add(SHOW_HUD);
        OPTIONS.add(TUNE_NOTEBLOCKS);

        // Each callback ignores which option changed and copies the whole set. Toggling one option
        // therefore also rewrites the other ten PrinterConfig fields with their current option
        // values.
        PRINTER_ENABLED.setValueChangeCallback(option -> getInstance().syncToInternal());
        PLACEMENT_RANGE.setValueChangeCallback(option -> getInstance().syncToInternal());
        BLOCKS_PER_TICK.setValueChangeCallback(option -> getInstance().syncToInternal());
        PLACEMENT_INTERVAL_TICKS.setValueChangeCallback(option -> getInstance().syncToInternal());
        SMART_ROTATION.setValueChangeCallback(option -> getInstance().syncToInternal());
        CARPET_ACCURATE.setValueChangeCallback(option -> getInstance().syncToInternal());
        INVENTORY_BUFFER.setValueChangeCallback(option -> getInstance().syncToInternal());
        BREAK_WRONG.setValueChangeCallback(option -> getInstance().syncToInternal());
        STRICT_RAYCAST.setValueChangeCallback(option -> getInstance().syncToInternal());
        SHOW_HUD.setValueChangeCallback(option -> getInstance().syncToInternal());
        TUNE_NOTEBLOCKS.setValueChangeCallback(option -> getInstance().syncToInternal());
    }

    public static PrinterConfigHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void load() {
        // The file must be loaded into PrinterConfig before its values are copied out. In the
        // other order, the options would receive whatever PrinterConfig held before loading.
        PrinterConfig.getInstance().loadConfig();
        syncFromInternal();
    }

    @Override
    public void save() {
        // The options are copied into PrinterConfig before saveConfig so that the written file
        // reflects them. Swapping the two calls would save the previous values.
        syncToInternal();
        PrinterConfig.getInstance().saveConfig();
    }

    /**
     * Copies PrinterConfig into the options. syncToInternal is its exact reverse and must list the
     * same fields, and does nothing while this runs, so that the options not copied yet are not
     * written back over PrinterConfig and the file.
     */
    public void syncFromInternal() {
        PrinterConfig config = PrinterConfig.getInstance();
        syncing = true;
        PRINTER_ENABLED.setBooleanValue(config.isPrinterEnabled());
        PLACEMENT_RANGE.setDoubleValue(config.getPlacementRange());
        BLOCKS_PER_TICK.setIntegerValue(config.getBlocksPerTick());
        PLACEMENT_INTERVAL_TICKS.setIntegerValue(config.getPlacementIntervalTicks());
        SMART_ROTATION.setBooleanValue(config.isSmartRotationEnabled());
        CARPET_ACCURATE.setBooleanValue(config.isCarpetAccuratePlacement());
        INVENTORY_BUFFER.setBooleanValue(config.isInventoryBufferCache());
        BREAK_WRONG.setBooleanValue(config.isBreakWrongBlocks());
        STRICT_RAYCAST.setBooleanValue(config.isStrictRaycast());
        SHOW_HUD.setBooleanValue(config.isShowHud());
        TUNE_NOTEBLOCKS.setBooleanValue(config.isTuneNoteBlocks());
        syncing = false;
    }

    /**
     * Copies each option into its PrinterConfig setter, one to one, for the same eleven fields
     * that syncFromInternal reads. Every option callback calls this, and so does save.
     */
    public void syncToInternal() {
        if (syncing) return;
        PrinterConfig config = PrinterConfig.getInstance();
        config.setPrinterEnabled(PRINTER_ENABLED.getBooleanValue());
        config.setPlacementRange(PLACEMENT_RANGE.getDoubleValue());
        config.setBlocksPerTick(BLOCKS_PER_TICK.getIntegerValue());
        config.setPlacementIntervalTicks(PLACEMENT_INTERVAL_TICKS.getIntegerValue());
        config.setSmartRotationEnabled(SMART_ROTATION.getBooleanValue());
        config.setCarpetAccuratePlacement(CARPET_ACCURATE.getBooleanValue());
        config.setInventoryBufferCache(INVENTORY_BUFFER.getBooleanValue());
        config.setBreakWrongBlocks(BREAK_WRONG.getBooleanValue());
        config.setStrictRaycast(STRICT_RAYCAST.getBooleanValue());
        config.setShowHud(SHOW_HUD.getBooleanValue());
        config.setTuneNoteBlocks(TUNE_NOTEBLOCKS.getBooleanValue());
    }
}
