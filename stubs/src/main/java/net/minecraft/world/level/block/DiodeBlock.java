// Stand-in for Minecraft's DiodeBlock, the base of repeaters and comparators.
package net.minecraft.world.level.block;

public abstract class DiodeBlock extends HorizontalDirectionalBlock {}
