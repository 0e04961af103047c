package com.elnonor.litematica.event;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnonor.litematica.Game;
import com.elnonor.litematica.config.PrinterConfig;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ClientKeybindHandlerTest {

    @Test
    void toggleKeyEnablesAndDisablesButNotUnderAScreen() {
        Game.fresh();
        assertTrue(Game.run("press V", "tick 1").contains("[overlay] [LiteBuilder] Placement ENABLED (3 blocks/tick)"));
        assertTrue(PrinterConfig.getInstance().isPrinterEnabled());
        assertTrue(Game.run("press V", "tick 1").contains("[overlay] [LiteBuilder] Placement DISABLED"));
        assertFalse(PrinterConfig.getInstance().isPrinterEnabled());

        assertFalse(Game.run("press V", "open config", "tick 1").contains("[overlay]"));
        assertFalse(PrinterConfig.getInstance().isPrinterEnabled());
    }

    @Test
    void speedKeyCyclesAndSaves() throws IOException {
        Game.fresh();
        for (int expected : new int[] {5, 10, 1, 3}) {
            assertTrue(Game.run("press B", "tick 1").contains("speed set to " + expected + " blocks/tick"));
            assertEquals(expected, PrinterConfig.getInstance().getBlocksPerTick());
        }
        PrinterConfig.getInstance().setBlocksPerTick(7);
        Game.run("press B", "tick 1");
        assertEquals(1, PrinterConfig.getInstance().getBlocksPerTick());
        String file = Files.readString(Game.DIR.resolve("config/litematica_printer_pro.json"));
        assertEquals(1, JsonParser.parseString(file).getAsJsonObject().get("blocksPerTick").getAsInt());
    }
}
