// Stand-in for Minecraft's AbstractFurnaceBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class AbstractFurnaceBlock extends Block {}
