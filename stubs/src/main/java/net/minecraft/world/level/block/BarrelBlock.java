// Stand-in for Minecraft's BarrelBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class BarrelBlock extends Block {}
