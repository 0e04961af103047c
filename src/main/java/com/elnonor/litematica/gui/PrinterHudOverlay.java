/*
 * Draws a text HUD for the placement engine, reading the config singleton each frame for
 * visibility, state, speed and position, and the engine for counts, queue size and missing items.
 */
package com.elnonor.litematica.gui;

import com.elnonor.litematica.config.PrinterConfig;
import com.elnonor.litematica.engine.SmartPlacementEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.item.Item;

public class PrinterHudOverlay {
    /**
     * Engine whose counters, queue size and missing-item set are read on every render.
     */
    private final SmartPlacementEngine engine;

    public PrinterHudOverlay(SmartPlacementEngine engine) {
        this.engine = engine;
    }

    /**
     * Draws nothing while showHud is off. Otherwise the status, the placement counts, the queue
     * and any missing items go down from hudPosX, hudPosY, one line each.
     */
    public void render(GuiGraphicsExtractor context, DeltaTracker delta) {
        PrinterConfig config = PrinterConfig.getInstance();
        if (!config.isShowHud()) return;

        List<String> lines = new ArrayList<>();
        lines.add(config.isPrinterEnabled()
                ? "§a[LiteBuilder]§r ENABLED (§b" + config.getBlocksPerTick() + "§r blocks/tick)"
                : "§7[LiteBuilder]§r DISABLED");
        lines.add("Placed: §b" + engine.getTotalPlacedBlocks() + "§r (§b" + engine.getBlocksPerSecond() + "§r in the last second)");
        lines.add("Queue: §b" + engine.getQueueSize());
        Set<Item> missing = engine.getMissingItems();
        if (!missing.isEmpty()) {
            // Item names are sorted so the list keeps the same order from frame to frame, whatever
            // the set's iteration order; the line is left out entirely when nothing is missing.
            lines.add("§cMissing:§r " + missing.stream().map(Item::toString).sorted().collect(Collectors.joining(", ")));
        }

        Font font = Minecraft.getInstance().font;
        int y = config.getHudPosY();
        for (String line : lines) {
            // All lines share one x; the colour is opaque white in ARGB, and the § codes inside
            // the text recolour parts of it.
            context.drawString(font, line, config.getHudPosX(), y, 0xFFFFFFFF);
            // Each line starts one pixel below the previous one: with a line height of 9 and
            // hudPosY 5, lines start at 5, 15, 25 and so on.
            y += font.lineHeight + 1;
        }
    }
}
