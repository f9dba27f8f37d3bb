// Stand-in for a Bukkit inventory: a titled row of slots.
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public ItemStack[] getContents() { return contents; }
    public ItemStack getItem(int slot) { return contents[slot]; }
    public void setItem(int slot, ItemStack item) { contents[slot] = item; }

    /** Puts each item in the first empty slot; gives back, by argument index, what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = firstEmpty();
            if (slot < 0) left.put(i, items[i]);
            else contents[slot] = items[i];
        }
        return left;
    }

    public int firstEmpty() {
        for (int i = 0; i < contents.length; i++) if (contents[i] == null) return i;
        return -1;
    }
}
