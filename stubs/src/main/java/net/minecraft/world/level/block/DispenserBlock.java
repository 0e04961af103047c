// Stand-in for Minecraft's DispenserBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class DispenserBlock extends Block {}
