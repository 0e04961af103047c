// Stand-in for Minecraft's CampfireBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class CampfireBlock extends Block {}
