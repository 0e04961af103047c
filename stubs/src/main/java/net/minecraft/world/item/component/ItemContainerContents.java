// Stand-in for Minecraft's ItemContainerContents: the stacks held inside an item such as a shulker
// box.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    private final List<ItemStack> items;

    public ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    public Stream<ItemStack> nonEmptyItemCopyStream() {
        // The copies keep only item and count and drop data components, unlike the game's.
        return items.stream().filter(s -> !s.isEmpty()).map(s -> new ItemStack(s.getItem(), s.getCount()));
    }
}
