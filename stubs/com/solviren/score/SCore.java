// Stand-in for SCore, the library plug-in: its instance, its scheduler hook and the server version checks.
package com.solviren.score;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class SCore extends JavaPlugin {
    public static SCore plugin;
    public static SchedulerHook schedulerHook;

    @Override
    public void onEnable() {
        plugin = this;
        schedulerHook = new SchedulerHook();
    }

    public static boolean is1v19v4Plus() {
        return versionAtLeast(1, 19, 4);
    }

    public static boolean is1v21v4Plus() {
        return versionAtLeast(1, 21, 4);
    }

    private static boolean versionAtLeast(int... wanted) {
        String[] parts = Bukkit.getServer().getBukkitVersion().split("-")[0].split("\\.");
        for (int i = 0; i < wanted.length; i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            if (part != wanted[i]) return part > wanted[i];
        }
        return true;
    }
}
