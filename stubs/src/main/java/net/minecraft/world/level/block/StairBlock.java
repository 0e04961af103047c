// Stand-in for Minecraft's StairBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class StairBlock extends Block {}
