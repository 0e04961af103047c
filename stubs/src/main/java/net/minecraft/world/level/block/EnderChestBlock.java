// Stand-in for Minecraft's EnderChestBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class EnderChestBlock extends Block {}
