package com.elnonor.litematica;

import com.elnonor.litematica.config.PrinterConfig;
import com.elnonor.litematica.config.PrinterConfigHandler;
import com.elnonor.litematica.engine.SmartPlacementEngine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * The mod started once, by the example host, in a game folder of its own.
 */
public final class Game {
    public static final Path DIR;

    static {
        try {
            DIR = Files.createTempDirectory("litebuilder");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Main.start(DIR);
    }

    /**
     * A new world, the settings at their defaults and the engine reset.
     */
    public static SmartPlacementEngine fresh() {
        Main.joinWorld();
        PrinterConfig config = PrinterConfig.getInstance();
        config.setPrinterEnabled(false);
        config.setPlacementRange(4.5);
        config.setBlocksPerTick(3);
        config.setPlacementIntervalTicks(1);
        config.setSmartRotationEnabled(true);
        config.setCarpetAccuratePlacement(true);
        config.setTuneNoteBlocks(true);
        config.setBreakWrongBlocks(false);
        config.setStrictRaycast(false);
        config.setShowHud(false);
        PrinterConfigHandler.getInstance().syncFromInternal();
        SmartPlacementEngine engine = LitematicaPrinterProMod.getInstance().getPlacementEngine();
        engine.reset();
        engine.resetTotal();
        return engine;
    }

    /**
     * Runs script lines as the example host does and returns what they print and log.
     */
    public static String run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream oldOut = System.out;
        PrintStream oldErr = System.err;
        PrintStream capture = new PrintStream(out, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            for (String line : lines) {
                Main.run(line);
            }
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        return out.toString();
    }
}
