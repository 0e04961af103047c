// Stand-in for MaLiLib's Registry: the mods that registered a config screen.
package fi.dy.masa.malilib.registry;

import fi.dy.masa.malilib.util.data.ModInfo;

import java.util.ArrayList;
import java.util.List;

public final class Registry {
    public static final ConfigScreens CONFIG_SCREEN = new ConfigScreens();

    public static final class ConfigScreens {
        private final List<ModInfo> mods = new ArrayList<>();

        public void registerConfigScreenFactory(ModInfo info) {
            mods.add(info);
        }

        public List<ModInfo> getAllModsWithConfigScreens() {
            return mods;
        }
    }
}
