// Stand-in for Minecraft's LadderBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class LadderBlock extends Block {}
