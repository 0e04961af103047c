// Stand-in for Minecraft's CrafterBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class CrafterBlock extends Block {}
