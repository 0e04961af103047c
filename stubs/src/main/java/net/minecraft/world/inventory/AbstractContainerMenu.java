// Stand-in for Minecraft's AbstractContainerMenu: the open menu and its id (0 for the player's own
// inventory).
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public final int containerId;

    public AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }
}
