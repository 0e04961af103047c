// Stand-in for Fabric API's KeyMappingHelper: keeps the registered key mappings, to which the host
// hands key presses.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    /**
     * Registering the same mapping twice just adds it again here, whereas Fabric API throws on a
     * duplicate.
     */
    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        MAPPINGS.add(mapping);
        return mapping;
    }

    public static List<KeyMapping> getKeyMappings() {
        return MAPPINGS;
    }
}
