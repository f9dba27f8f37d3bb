// Stand-in for SCore's GUI: a titled inventory of icons.
package com.solviren.score.menu;

import org.bukkit.inventory.Inventory;

public class GUI {
    private final Inventory inventory;

    public GUI(String title, int size) {
        this.inventory = new Inventory(size, title);
    }

    public Inventory getInventory() {
        return inventory;
    }
}
