// Stand-in for Minecraft's WallTorchBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block;

public class WallTorchBlock extends TorchBlock {}
