// Stand-in for Minecraft's TorchBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class TorchBlock extends Block {}
