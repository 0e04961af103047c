// Stand-in for Minecraft's PressurePlateBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class PressurePlateBlock extends Block {}
