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

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;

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
     * A new world, no key presses pending, the settings at their defaults and the engine reset.
     */
    public static SmartPlacementEngine fresh() {
        Main.joinWorld();
        for (KeyMapping key : KeyMappingHelper.getKeyMappings()) {
            while (key.consumeClick()) {
                // presses left over from another test
            }
        }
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
        config.setHudPosX(10);
        config.setHudPosY(10);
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
        return output(() -> {
            for (String line : lines) {
                Main.run(line);
            }
        });
    }

    public static String output(Runnable action) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream oldOut = System.out;
        PrintStream oldErr = System.err;
        PrintStream capture = new PrintStream(out, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            action.run();
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        return out.toString();
    }

    /**
     * The world's block state at a position, as the example host writes it.
     */
    public static String block(int x, int y, int z) {
        return Minecraft.getInstance().level.getBlockState(new BlockPos(x, y, z)).toString();
    }
}
