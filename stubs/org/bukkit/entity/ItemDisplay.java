// Stand-in for a Bukkit item display: its item and how the item is shown.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ItemDisplay extends Display {
    private ItemStack itemStack;
    private ItemDisplayTransform itemDisplayTransform = ItemDisplayTransform.NONE;

    public ItemDisplay(Location location) {
        super(location);
    }

    public enum ItemDisplayTransform {
        NONE, THIRDPERSON_LEFTHAND, THIRDPERSON_RIGHTHAND, FIRSTPERSON_LEFTHAND, FIRSTPERSON_RIGHTHAND, HEAD, GUI, GROUND, FIXED
    }

    /**
     * Null until set and not copied; Bukkit returns a copy, and an air stack when empty.
     */
    public ItemStack getItemStack() { return itemStack; }
    public void setItemStack(ItemStack itemStack) { this.itemStack = itemStack; }
    public ItemDisplayTransform getItemDisplayTransform() { return itemDisplayTransform; }
    public void setItemDisplayTransform(ItemDisplayTransform transform) { this.itemDisplayTransform = transform; }
}
