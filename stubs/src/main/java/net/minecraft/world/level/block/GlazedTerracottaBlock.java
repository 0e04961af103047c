// Stand-in for Minecraft's GlazedTerracottaBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class GlazedTerracottaBlock extends Block {}
