// Stand-in for Litematica's SchematicWorldHandler: the schematic world, made anew with each world
// the client joins.
package fi.dy.masa.litematica.world;

public final class SchematicWorldHandler {
    private static WorldSchematic world = new WorldSchematic();

    public static WorldSchematic getSchematicWorld() {
        return world;
    }

    public static void recreateSchematicWorld() {
        world = new WorldSchematic();
    }
}
