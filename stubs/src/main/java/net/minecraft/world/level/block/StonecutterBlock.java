// Stand-in for Minecraft's StonecutterBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class StonecutterBlock extends Block {}
