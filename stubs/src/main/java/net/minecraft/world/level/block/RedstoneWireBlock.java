// Stand-in for Minecraft's RedstoneWireBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class RedstoneWireBlock extends Block {}
