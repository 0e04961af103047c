// Stand-in for MaLiLib's ModInfo: a mod and the factory of its config screen.
package fi.dy.masa.malilib.util.data;

import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;

public class ModInfo {
    private final String modId;
    private final Supplier<Screen> configScreenSupplier;

    /**
     * The modName argument is dropped here, whereas MaLiLib's ModInfo keeps it for getModName.
     */
    public ModInfo(String modId, String modName, Supplier<Screen> configScreenSupplier) {
        this.modId = modId;
        this.configScreenSupplier = configScreenSupplier;
    }

    public String getModId() { return modId; }
    public Supplier<Screen> getConfigScreenSupplier() { return configScreenSupplier; }
}
