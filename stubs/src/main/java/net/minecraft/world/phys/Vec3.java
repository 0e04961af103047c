// Stand-in for Minecraft's Vec3: an immutable point.
package net.minecraft.world.phys;

/**
 * Immutable point of three double coordinates, printed as "(x, y, z)".
 */
public record Vec3(double x, double y, double z) {
    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
