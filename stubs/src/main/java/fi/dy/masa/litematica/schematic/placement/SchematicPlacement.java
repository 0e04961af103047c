// Stand-in for Litematica's SchematicPlacement: one schematic placed in the world.
package fi.dy.masa.litematica.schematic.placement;

public class SchematicPlacement {
}
