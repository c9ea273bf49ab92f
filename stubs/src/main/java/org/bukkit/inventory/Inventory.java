// Stand-in for the Paper API: a titled inventory of slots.
package org.bukkit.inventory;

import java.util.HashMap;

import net.kyori.adventure.text.Component;

public class Inventory {
    private final ItemStack[] contents;
    final Component title;

    public Inventory(int size, Component title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return index >= 0 && index < contents.length ? contents[index] : null;
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    /**
     * Puts each item in the first free slot; those that find none come back by their index.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // Unlike Bukkit, no item merges into a matching stack.
            int free = 0;
            while (free < contents.length && contents[free] != null) free++;
            if (free < contents.length) {
                contents[free] = items[i];
            } else {
                left.put(i, items[i]);
            }
        }
        return left;
    }
}
