// Stand-in for Minecraft's ChestBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class ChestBlock extends Block {}
