// Stand-in for Litematica's schematic world: the blocks of the placed schematics by position.
package fi.dy.masa.litematica.world;

import net.minecraft.world.level.Level;

public class WorldSchematic extends Level {
}
