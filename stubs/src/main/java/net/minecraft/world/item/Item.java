// Stand-in for Minecraft's Item: an id, a numeric id in order of creation, and the block it places.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Item {
    private static final List<Item> ITEMS = new ArrayList<>();
    private final String id;
    private final Block block;

    public Item(String id, Block block) {
        this.id = id;
        this.block = block;
        ITEMS.add(this);
    }

    /**
     * Gives the creation order here, or -1 for an item never made; the game uses its registry id.
     */
    public static int getId(Item item) {
        return ITEMS.indexOf(item);
    }

    public static Item byName(String id) {
        Blocks.byId(id); // the items are made with the blocks
        return ITEMS.stream().filter(item -> item.id.equals(id)).findFirst().orElse(null);
    }

    public Block getBlock() { return block; }

    @Override
    public String toString() { return id; }
}
