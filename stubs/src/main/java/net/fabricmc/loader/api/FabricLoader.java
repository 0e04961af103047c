// Stand-in for Fabric Loader: the game folder (set by the host), its config folder, and the mods
// and entrypoints that the fabric.mod.json files on the class path declare.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Mods come only from fabric.mod.json resources on the context class loader. So ids such as
 * minecraft or java count as loaded only if such a file declares them, whereas Fabric Loader
 * always knows these built-in mods.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private Path gameDir = Path.of("");
    private List<JsonObject> mods;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public void setGameDir(Path gameDir) { this.gameDir = gameDir; }
    public Path getConfigDir() { return gameDir.resolve("config"); }

    public boolean isModLoaded(String id) {
        return mods().stream().anyMatch(mod -> id.equals(mod.get("id").getAsString()));
    }

    /**
     * Creates each class named under the key in the mods' "entrypoints".
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods()) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            if (declared == null || !declared.has(key)) continue;
            // Each entry here must be a plain class name string, whereas Fabric Loader also
            // accepts objects with an adapter and value, and Class::member references.
            for (JsonElement name : declared.getAsJsonArray(key)) {
                try {
                    Class<?> entry = Class.forName(name.getAsString(), true, loader());
                    entrypoints.add(type.cast(entry.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    /**
     * Read once, on first use, as the loader finds the mods once at the game's start.
     */
    private List<JsonObject> mods() {
        if (mods != null) return mods;
        List<JsonObject> found = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    found.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        mods = found;
        return mods;
    }

    private static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }
}
