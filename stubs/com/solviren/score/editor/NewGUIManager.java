// Stand-in for SCore's GUI manager: opens a screen on a player.
package com.solviren.score.editor;

import org.bukkit.entity.Player;

import com.solviren.score.menu.GUI;

public class NewGUIManager<T extends GUI> {

    public void startEditing(Player player, T gui) {
        player.openInventory(gui.getInventory());
    }
}
