// Stand-in for Minecraft's LoomBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class LoomBlock extends Block {}
