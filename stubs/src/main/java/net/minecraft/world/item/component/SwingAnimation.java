// Stand-in for Minecraft's SwingAnimation: how a hand swing is shown.
package net.minecraft.world.item.component;

public enum SwingAnimation { DEFAULT }
