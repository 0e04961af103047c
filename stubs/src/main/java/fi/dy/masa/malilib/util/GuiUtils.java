// Stand-in for MaLiLib's GuiUtils: the screen that is open, if any.
package fi.dy.masa.malilib.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public final class GuiUtils {
    public static Screen getCurrentScreen() {
        return Minecraft.getInstance().screen;
    }
}
