// Stand-in for SCore's console messages.
package com.solviren.score.utils.logging;

import org.bukkit.Bukkit;

public class Utils {

    public static void sendConsoleMsg(String message) {
        Bukkit.getServer().getLogger().info(message);
    }
}
