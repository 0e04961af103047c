// Stand-in for Minecraft's BaseRailBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class BaseRailBlock extends Block {}
