// Stand-in for Minecraft's Block: an id, its properties and default state, its item, whether its
// faces are sturdy, whether a placement may replace it, and what a click on it does.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private String id;
    private boolean sturdy;
    private boolean replaceable;
    private BlockState defaultState;
    private Item item;

    /**
     * Called once by Blocks. A null item gives the block an item of its own id.
     */
    Block register(String id, boolean sturdy, boolean replaceable, Item item, Property<?>... properties) {
        this.id = id;
        this.sturdy = sturdy;
        this.replaceable = replaceable;
        Map<Property<?>, Object> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.getPossibleValues().get(0));
        }
        this.defaultState = new BlockState(this, values);
        this.item = item != null ? item : new Item(id, this);
        return this;
    }

    public BlockState defaultBlockState() { return defaultState; }
    public Item asItem() { return item; }
    public boolean isSturdy() { return sturdy; }
    public boolean isReplaceable() { return replaceable; }

    /**
     * The state that a click with no item use leaves, or null when a click does nothing to this
     * block.
     */
    public BlockState useWithoutItem(BlockState state) {
        // The game's version takes the level, position, player and hit, and returns an interaction
        // result rather than a state.
        return null;
    }

    @Override
    public String toString() { return id; }
}
