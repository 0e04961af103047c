package com.elnonor.litematica.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnonor.litematica.Game;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class PrinterConfigHandlerTest {

    @Test
    void fileValuesSurviveTheStart() throws IOException {
        Game.fresh();
        Path file = Game.DIR.resolve("config/litematica_printer_pro.json");
        Files.writeString(file, "{\"printerEnabled\": true, \"placementRange\": 6.0, \"blocksPerTick\": 5}");
        PrinterConfig.getInstance().loadConfig();
        PrinterConfigHandler.getInstance().syncFromInternal();

        assertEquals(6.0, PrinterConfigHandler.PLACEMENT_RANGE.getDoubleValue());
        assertEquals(6.0, PrinterConfig.getInstance().getPlacementRange());
        assertEquals(5, PrinterConfig.getInstance().getBlocksPerTick());
        JsonObject saved = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(6.0, saved.get("placementRange").getAsDouble());
        assertEquals(5, saved.get("blocksPerTick").getAsInt());
    }

    @Test
    void keyPressesReachTheOptionsAndSurviveAnotherEdit() {
        Game.fresh();
        Game.run("press V", "press B", "tick 1");
        assertTrue(PrinterConfigHandler.PRINTER_ENABLED.getBooleanValue());
        assertEquals(5, PrinterConfigHandler.BLOCKS_PER_TICK.getIntegerValue());

        Game.run("open config", "set showHud true", "close");
        assertTrue(PrinterConfig.getInstance().isPrinterEnabled());
        assertEquals(5, PrinterConfig.getInstance().getBlocksPerTick());
    }

    @Test
    void editsOnEitherConfigScreenReachTheSettingsAndTheFile() throws IOException {
        Game.fresh();
        Game.run("open config", "set blocksPerTick 7", "close");
        assertEquals(7, PrinterConfig.getInstance().getBlocksPerTick());

        assertTrue(Game.run("open modmenu").contains("[screen] LiteBuilder"));
        Game.run("set strictRaycast true", "close");
        assertTrue(PrinterConfig.getInstance().isStrictRaycast());
        JsonObject saved = JsonParser.parseString(Files.readString(Game.DIR.resolve("config/litematica_printer_pro.json"))).getAsJsonObject();
        assertEquals(7, saved.get("blocksPerTick").getAsInt());
        assertTrue(saved.get("strictRaycast").getAsBoolean());
    }
}
