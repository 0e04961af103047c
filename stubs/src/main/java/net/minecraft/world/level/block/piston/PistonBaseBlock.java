// Stand-in for Minecraft's PistonBaseBlock, a block class that the mod tells apart.
package net.minecraft.world.level.block.piston;

import net.minecraft.world.level.block.Block;

public class PistonBaseBlock extends Block {}
