package com.elnonor.litematica.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnonor.litematica.Game;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class PrinterConfigTest {
    private static final Path FILE = Game.DIR.resolve("config/litematica_printer_pro.json");

    @Test
    void createsTheFileFromDefaultsAndReadsChangesBack() throws IOException {
        Game.fresh();
        PrinterConfig config = PrinterConfig.getInstance();
        Files.delete(FILE);
        config.loadConfig();
        assertTrue(Files.readString(FILE).contains("\"placementRange\": 4.5"));

        config.setHudPosX(99);
        config.setBlocksPerTick(50); // clamped, and saved with the HUD position
        config.setHudPosX(40); // not saved
        config.loadConfig();
        assertEquals(20, config.getBlocksPerTick());
        assertEquals(99, config.getHudPosX());
    }

    @Test
    void malformedFileIsLoggedAndKeepsTheValues() throws IOException {
        Game.fresh();
        Files.writeString(FILE, "{ not json");
        String log = Game.output(PrinterConfig.getInstance()::loadConfig);
        assertTrue(log.contains("Failed to load configuration"), log);
        assertEquals(3, PrinterConfig.getInstance().getBlocksPerTick());
    }
}
