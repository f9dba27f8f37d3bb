/*
 * Wraps one item stack and returns that same instance from getItem.
 */
package com.solviren.myfurniture.furniture;

import org.bukkit.inventory.ItemStack;

public class FurnitureObject {
    private final ItemStack item;

    public FurnitureObject(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
