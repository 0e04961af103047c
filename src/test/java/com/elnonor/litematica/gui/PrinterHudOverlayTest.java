package com.elnonor.litematica.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnonor.litematica.Game;
import com.elnonor.litematica.config.PrinterConfig;
import org.junit.jupiter.api.Test;

class PrinterHudOverlayTest {

    @Test
    void drawsTheStatusAndMissingItemsOnlyWhenShown() {
        Game.fresh();
        Game.run("player 0.5 64 0.5", "schematic 0 64 2 stone", "press V", "tick 1");
        assertEquals("", Game.run("hud"));

        PrinterConfig.getInstance().setShowHud(true);
        String out = Game.run("hud");
        assertTrue(out.contains("[hud] 10,10 [LiteBuilder] ENABLED (3 blocks/tick)"), out);
        assertTrue(out.contains("Missing: stone"), out);
    }
}
