package com.elnonor.litematica.gui;

import com.elnonor.litematica.engine.SmartPlacementEngine;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * HUD layer built around the placement engine; render receives each frame's graphics context and
 * timing.
 */
public class PrinterHudOverlay {

    public PrinterHudOverlay(SmartPlacementEngine engine) {
    }

    public void render(GuiGraphicsExtractor context, DeltaTracker delta) {
    }
}
