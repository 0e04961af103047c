// Stand-in for Litematica's SchematicPlacement: one schematic placed in the world.
package fi.dy.masa.litematica.schematic.placement;

public class SchematicPlacement {
    private final String name;

    public SchematicPlacement(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
