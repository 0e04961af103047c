// Stand-in for Minecraft's LocalPlayer: position, eyes, box, rotation, inventory and connection of
// the player; an overlay message is printed.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer {
    public final ClientPacketListener connection;
    public final AbstractContainerMenu containerMenu = new AbstractContainerMenu(0);
    public boolean horizontalCollision;
    private final Inventory inventory = new Inventory();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;

    public LocalPlayer(ClientPacketListener connection) {
        this.connection = connection;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The eye height is fixed at the standing 1.62, even when sneaking, whereas Minecraft lowers
     * it while crouching.
     */
    public Vec3 getEyePosition() { return new Vec3(x, y + 1.62, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public AABB getBoundingBox() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getSelectedItem(); }
    /**
     * This is always true here, whatever the position, whereas Minecraft reports whether the
     * player touches the ground.
     */
    public boolean onGround() { return true; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    /**
     * This is empty here, whereas Minecraft's swing animates the arm.
     */
    public void swing(InteractionHand hand, SwingAnimation animation, boolean fromServer) {
    }

    public void sendOverlayMessage(Component message) {
        System.out.println("[overlay] " + message.getString().replaceAll("§.", ""));
    }
}
