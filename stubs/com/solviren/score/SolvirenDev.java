// Stand-in for SCore's developer messages.
package com.solviren.score;

import org.bukkit.Bukkit;

public class SolvirenDev {

    public static void testMsg(String message, boolean show) {
        if (show) Bukkit.getServer().getLogger().info(message);
    }
}
