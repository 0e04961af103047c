// Stand-in for MaLiLib's ConfigManager: keeps each mod's config handler and saves a mod's options
// when its config screen reports a change.
package fi.dy.masa.malilib.config;

import java.util.HashMap;
import java.util.Map;

public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<String, IConfigHandler> handlers = new HashMap<>();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public void registerConfigHandler(String modId, IConfigHandler handler) {
        handlers.put(modId, handler);
    }

    public void onConfigsChanged(String modId) {
        IConfigHandler handler = handlers.get(modId);
        if (handler != null) handler.save();
    }
}
