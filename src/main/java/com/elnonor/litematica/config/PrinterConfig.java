/*
 * Holds the printer settings in one shared instance, stores them as pretty-printed JSON in the
 * Fabric config directory, and keeps a parallel list of typed option descriptors with names,
 * comments, defaults and, for numbers, ranges. Callers read through getters, and every setter
 * except the two HUD position setters rewrites the whole file at once through saveConfig.
 * loadConfig is meant to run at startup: it creates the file from the current values when none
 * exists, and otherwise overwrites only the fields whose keys are present. The descriptors hold
 * their own values apart from the fields, and no method here copies between the two.
 */
package com.elnonor.litematica.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elnonor.litematica.LitematicaPrinterProMod;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Printer settings, saved and loaded as JSON in the config directory,
 * plus a list of typed option descriptors with names, comments and defaults.
 */
public class PrinterConfig {
    /**
     * Used only by saveConfig; pretty printing writes one key per line so the file can be edited
     * by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILENAME = "litematica_printer_pro.json";
    /**
     * Created eagerly, and its constructor fills the option list, so the descriptors exist before
     * getInstance first returns.
     */
    private static final PrinterConfig INSTANCE = new PrinterConfig();

    // --- Config Values ---
    private boolean printerEnabled = false;
    /**
     * These starting values, like printerEnabled above, match the descriptor defaults registered
     * below, so a first run writes the same defaults that the descriptors report.
     */
    private double placementRange = 4.5;
    private int blocksPerTick = 3;
    private int placementIntervalTicks = 1;
    private boolean smartRotationEnabled = true;
    private boolean carpetAccuratePlacement = true;
    private boolean tuneNoteBlocks = true;
    private boolean inventoryBufferCache = true;
    private boolean breakWrongBlocks = false;
    private boolean strictRaycast = false;
    private boolean showHud = false;
    /**
     * The HUD position has no descriptor, and its setters do not save, so a new position reaches
     * disk only when a later setter or saveConfig writes the file.
     */
    private int hudPosX = 10;
    private int hudPosY = 10;

    /**
     * Filled once in the constructor, in registration order; getOptions hands out this same list,
     * not a copy.
     */
    private final List<ConfigOption<?>> options = new ArrayList<>();

    // --- Config Option Interfaces ---
    public interface ConfigOption<T> {
        String getName();
        String getComment();
        T getValue();
        void setValue(T value);
        T getDefaultValue();
    }

    /**
     * The value starts at the default and can be set to anything; unlike the numeric options there
     * is no range.
     */
    public static class BooleanOption implements ConfigOption<Boolean> {
        private final String name;
        private final String comment;
        private final boolean defaultValue;
        private boolean value;

        public BooleanOption(String name, String comment, boolean defaultValue) {
            this.name = name;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public String getName() { return name; }
        public String getComment() { return comment; }
        public Boolean getValue() { return value; }
        public void setValue(Boolean value) { this.value = value; }
        public Boolean getDefaultValue() { return defaultValue; }
    }

    /**
     * The range is enforced only in setValue; the constructor stores the default without checking
     * it against min and max.
     */
    public static class IntegerOption implements ConfigOption<Integer> {
        private final String name;
        private final String comment;
        private final int min;
        private final int max;
        private final int defaultValue;
        private int value;

        public IntegerOption(String name, String comment, int min, int max, int defaultValue) {
            this.name = name;
            this.comment = comment;
            this.min = min;
            this.max = max;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public String getName() { return name; }
        public String getComment() { return comment; }
        public Integer getValue() { return value; }
        /**
         * Clamps into [min, max]: with range 1 to 20, setting 25 stores 20 and setting 0 stores 1.
         * A null argument throws NullPointerException on unboxing.
         */
        public void setValue(Integer value) { this.value = Math.max(min, Math.min(max, value)); }
        public Integer getDefaultValue() { return defaultValue; }
        public int getMin() { return min; }
        public int getMax() { return max; }
    }

    public static class DoubleOption implements ConfigOption<Double> {
        private final String name;
        private final String comment;
        private final double min;
        private final double max;
        private final double defaultValue;
        private double value;

        public DoubleOption(String name, String comment, double min, double max, double defaultValue) {
            this.name = name;
            this.comment = comment;
            this.min = min;
            this.max = max;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public String getName() { return name; }
        public String getComment() { return comment; }
        public Double getValue() { return value; }
        /**
         * Same clamping for doubles: with range 1.0 to 64.0, setting 100.0 stores 64.0 and 0.5
         * stores 1.0.
         */
        public void setValue(Double value) { this.value = Math.max(min, Math.min(max, value)); }
        public Double getDefaultValue() { return defaultValue; }
        public double getMin() { return min; }
        public double getMax() { return max; }
    }

    /**
     * Private, so INSTANCE is the only object and there is a single option list.
     */
    private PrinterConfig() {
        registerConfigOptions();
    }

    public static PrinterConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Registers eleven descriptors, covering every field except hudPosX and hudPosY; each name
     * equals the JSON key used by loadConfig and saveConfig.
     */
    private void registerConfigOptions() {
        options.add(new BooleanOption("printerEnabled", "Master switch for auto-placement", false));
        options.add(new DoubleOption("placementRange", "Placement reach range in blocks", 1.0, 64.0, 4.5));
        options.add(new IntegerOption("blocksPerTick", "Maximum blocks to place per tick", 1, 20, 3));
        options.add(new IntegerOption("placementIntervalTicks", "Delay between placement cycles in ticks", 0, 20, 1));
        options.add(new BooleanOption("smartRotationEnabled", "Calculate precise orientation vectors for directional blocks", true));
        options.add(new BooleanOption("carpetAccuratePlacement", "Use Carpet Accurate Placement protocol v2/v3", true));
        options.add(new BooleanOption("tuneNoteBlocks", "Automatically tune placed note blocks to match schematic pitch", true));
        options.add(new BooleanOption("inventoryBufferCache", "Cache inventory slots for instant hotbar swapping", true));
        options.add(new BooleanOption("breakWrongBlocks", "Break obstructing or incorrectly placed blocks", false));
        options.add(new BooleanOption("strictRaycast", "Require unobstructed line-of-sight to place blocks", false));
        options.add(new BooleanOption("showHud", "Display printer status HUD on screen", false));
    }

    public List<ConfigOption<?>> getOptions() {
        return options;
    }

    /**
     * Uses Fabric's config directory when the loader can provide it; if the call throws or gives
     * null, the path becomes relative to the working directory.
     */
    public File getConfigFile() {
        File configDir = null;
        try {
            if (FabricLoader.getInstance() != null && FabricLoader.getInstance().getConfigDir() != null) {
                configDir = FabricLoader.getInstance().getConfigDir().toFile();
            }
        } catch (Throwable e) {
            // Fabric Loader unavailable; use the fallback below
        }
        if (configDir == null) {
            configDir = new File("config"); // Fallback to 'config' folder in the working directory
        }
        return new File(configDir, CONFIG_FILENAME);
    }

    public void loadConfig() {
        File configFile = getConfigFile();
        // On a first run there is nothing to read, so the current field values are written out as
        // the new file.
        if (!configFile.exists()) {
            saveConfig();
            return;
        }

        try (FileReader reader = new FileReader(configFile, StandardCharsets.UTF_8)) {
            // A file whose top level is not a JSON object throws here; the catch below logs it and
            // every field keeps its current value.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // Keys missing from the file leave their fields unchanged, and values are stored as
            // read with no range limits. If a later key has the wrong type, the exception stops
            // the loop, but fields assigned before it keep their new values.
            if (json.has("printerEnabled")) printerEnabled = json.get("printerEnabled").getAsBoolean();
            if (json.has("placementRange")) placementRange = json.get("placementRange").getAsDouble();
            if (json.has("blocksPerTick")) blocksPerTick = json.get("blocksPerTick").getAsInt();
            if (json.has("placementIntervalTicks")) placementIntervalTicks = json.get("placementIntervalTicks").getAsInt();
            if (json.has("smartRotationEnabled")) smartRotationEnabled = json.get("smartRotationEnabled").getAsBoolean();
            if (json.has("carpetAccuratePlacement")) carpetAccuratePlacement = json.get("carpetAccuratePlacement").getAsBoolean();
            if (json.has("tuneNoteBlocks")) tuneNoteBlocks = json.get("tuneNoteBlocks").getAsBoolean();
            if (json.has("inventoryBufferCache")) inventoryBufferCache = json.get("inventoryBufferCache").getAsBoolean();
            if (json.has("breakWrongBlocks")) breakWrongBlocks = json.get("breakWrongBlocks").getAsBoolean();
            if (json.has("strictRaycast")) strictRaycast = json.get("strictRaycast").getAsBoolean();
            if (json.has("showHud")) showHud = json.get("showHud").getAsBoolean();
            if (json.has("hudPosX")) hudPosX = json.get("hudPosX").getAsInt();
            if (json.has("hudPosY")) hudPosY = json.get("hudPosY").getAsInt();
            LitematicaPrinterProMod.LOGGER.info("[{}] Configuration loaded successfully.", LitematicaPrinterProMod.MOD_NAME);
        } catch (Exception e) {
            LitematicaPrinterProMod.LOGGER.error("[{}] Failed to load configuration: {}", LitematicaPrinterProMod.MOD_NAME, e.getMessage());
        }
    }

    /**
     * Creates the directory if needed, then writes all thirteen fields and replaces any existing
     * file. A failure is only logged, and the in-memory values stay as they are.
     */
    public void saveConfig() {
        File configFile = getConfigFile();
        try {
            File parentDir = configFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            JsonObject json = new JsonObject();
            json.addProperty("printerEnabled", printerEnabled);
            json.addProperty("placementRange", placementRange);
            json.addProperty("blocksPerTick", blocksPerTick);
            json.addProperty("placementIntervalTicks", placementIntervalTicks);
            json.addProperty("smartRotationEnabled", smartRotationEnabled);
            json.addProperty("carpetAccuratePlacement", carpetAccuratePlacement);
            json.addProperty("tuneNoteBlocks", tuneNoteBlocks);
            json.addProperty("inventoryBufferCache", inventoryBufferCache);
            json.addProperty("breakWrongBlocks", breakWrongBlocks);
            json.addProperty("strictRaycast", strictRaycast);
            json.addProperty("showHud", showHud);
            json.addProperty("hudPosX", hudPosX);
            json.addProperty("hudPosY", hudPosY);

            // Try-with-resources closes the writer even if serialization throws, so the file
            // handle is not left open.
            try (FileWriter writer = new FileWriter(configFile, StandardCharsets.UTF_8)) {
                GSON.toJson(json, writer);
            }
        } catch (Exception e) {
            LitematicaPrinterProMod.LOGGER.error("[{}] Failed to save configuration: {}", LitematicaPrinterProMod.MOD_NAME, e.getMessage());
        }
    }

    // --- Accessors & Setters ---
    public boolean isPrinterEnabled() { return printerEnabled; }
    /**
     * Each setter from here on saves right away, so every call rewrites the whole file.
     */
    public void setPrinterEnabled(boolean printerEnabled) { 
        this.printerEnabled = printerEnabled; 
        saveConfig(); 
    }

    public double getPlacementRange() { return placementRange; }
    /**
     * Stored as given, with no clamping; the 1.0 to 64.0 range exists only on the matching
     * descriptor.
     */
    public void setPlacementRange(double placementRange) { 
        this.placementRange = placementRange; 
        saveConfig(); 
    }

    public int getBlocksPerTick() { return blocksPerTick; }
    public void setBlocksPerTick(int blocksPerTick) { 
        // Clamped to 1..20 before saving: 0 becomes 1, 25 becomes 20.
        this.blocksPerTick = Math.max(1, Math.min(20, blocksPerTick)); 
        saveConfig(); 
    }

    public int getPlacementIntervalTicks() { return placementIntervalTicks; }
    public void setPlacementIntervalTicks(int placementIntervalTicks) { 
        // Only a lower bound applies here: -3 becomes 0, while 40 is stored as 40 even though the
        // descriptor's range ends at 20.
        this.placementIntervalTicks = Math.max(0, placementIntervalTicks); 
        saveConfig(); 
    }

    public boolean isSmartRotationEnabled() { return smartRotationEnabled; }
    public void setSmartRotationEnabled(boolean smartRotationEnabled) { 
        this.smartRotationEnabled = smartRotationEnabled; 
        saveConfig(); 
    }

    public boolean isCarpetAccuratePlacement() { return carpetAccuratePlacement; }
    public void setCarpetAccuratePlacement(boolean carpetAccuratePlacement) { 
        this.carpetAccuratePlacement = carpetAccuratePlacement; 
        saveConfig(); 
    }

    public boolean isInventoryBufferCache() { return inventoryBufferCache; }
    public void setInventoryBufferCache(boolean inventoryBufferCache) { 
        this.inventoryBufferCache = inventoryBufferCache; 
        saveConfig(); 
    }

    public boolean isBreakWrongBlocks() { return breakWrongBlocks; }
    public void setBreakWrongBlocks(boolean breakWrongBlocks) { 
        this.breakWrongBlocks = breakWrongBlocks; 
        saveConfig(); 
    }

    public boolean isStrictRaycast() { return strictRaycast; }
    public void setStrictRaycast(boolean strictRaycast) { 
        this.strictRaycast = strictRaycast; 
        saveConfig(); 
    }

    public boolean isShowHud() { return showHud; }
    public void setShowHud(boolean showHud) { 
        this.showHud = showHud; 
        saveConfig(); 
    }

    public int getHudPosX() { return hudPosX; }
    /**
     * Neither HUD position setter saves, so several position changes can be made before one write
     * to disk.
     */
    public void setHudPosX(int hudPosX) { this.hudPosX = hudPosX; }
    public int getHudPosY() { return hudPosY; }
    public void setHudPosY(int hudPosY) { this.hudPosY = hudPosY; }

    public boolean isTuneNoteBlocks() { return tuneNoteBlocks; }
    public void setTuneNoteBlocks(boolean tuneNoteBlocks) {
        this.tuneNoteBlocks = tuneNoteBlocks;
        saveConfig();
    }
}
