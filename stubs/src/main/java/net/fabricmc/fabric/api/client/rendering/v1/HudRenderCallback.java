// Stand-in for Fabric API's HUD hook: fired by the host for each frame of the HUD.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT =
            new Event<>(listeners -> (context, delta) -> listeners.forEach(l -> l.onHudRender(context, delta)));

    void onHudRender(GuiGraphicsExtractor context, DeltaTracker delta);
}
