/*
 * Gives the ModMenu config button a factory that builds the same MaLiLib options screen that is
 * registered at startup; the parent screen passed in is not used.
 */
package com.elnonor.litematica.compat;

import com.elnonor.litematica.LitematicaPrinterProMod;
import com.elnonor.litematica.config.PrinterConfigHandler;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import fi.dy.masa.malilib.config.gui.GuiModConfigs;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new GuiModConfigs(LitematicaPrinterProMod.MOD_ID, PrinterConfigHandler.OPTIONS, LitematicaPrinterProMod.MOD_NAME);
    }
}
