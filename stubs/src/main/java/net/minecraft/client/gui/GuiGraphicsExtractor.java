// Stand-in for Minecraft's drawing context: each string drawn is printed with its position.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    /**
     * The color goes unused and nothing is drawn.
     */
    public void drawString(Font font, String text, int x, int y, int color) {
        System.out.println("[hud] " + x + "," + y + " " + text.replaceAll("§.", ""));
    }
}
