// Stand-in for SCore's editable object.
package com.solviren.score.sobject;

import org.bukkit.entity.Player;

public interface SObjectEditable {
    void openEditor(Player player);
}
