// Stand-in for MaLiLib's config screen: a titled list of a mod's options; closing it has the mod's
// options saved.
package fi.dy.masa.malilib.config.gui;

import fi.dy.masa.malilib.config.ConfigManager;
import fi.dy.masa.malilib.config.IConfigBase;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GuiModConfigs extends Screen {
    private final String modId;
    private final List<IConfigBase> configs;

    public GuiModConfigs(String modId, List<IConfigBase> configs, String title) {
        super(Component.literal(title));
        this.modId = modId;
        this.configs = configs;
    }

    public List<IConfigBase> getConfigs() { return configs; }

    @Override
    public void onClose() {
        ConfigManager.getInstance().onConfigsChanged(modId);
        super.onClose();
    }
}
