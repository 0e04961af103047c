package com.elnonor.litematica;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fi.dy.masa.malilib.registry.Registry;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import org.junit.jupiter.api.Test;

class LitematicaPrinterProModTest {

    @Test
    void startsFromFabricModJsonAndHooksIntoTheGame() {
        Game.fresh();
        assertTrue(Files.exists(Game.DIR.resolve("config/litematica_printer_pro.json")));
        assertEquals(List.of("key.litematica_printer_pro.toggle_printer", "key.litematica_printer_pro.cycle_speed"),
                KeyMappingHelper.getKeyMappings().stream().map(KeyMapping::getName).toList());
        assertEquals("litebuilder", Registry.CONFIG_SCREEN.getAllModsWithConfigScreens().get(0).getModId());

        String out = Game.run("press V", "tick 1", "open config", "close", "disconnect");
        assertTrue(out.contains("Placement ENABLED"), out);
        assertTrue(out.contains("[screen] LiteBuilder"), out);
        assertTrue(out.contains("Resetting placement engine"), out);
    }
}
