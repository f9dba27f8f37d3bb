// Stand-in for SCore's scheduler hook: hands the tasks to the server scheduler.
package com.solviren.score;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class SchedulerHook {

    public void runTask(Runnable runnable, long delay) {
        Bukkit.getScheduler().runTaskLater(SCore.plugin, runnable, delay);
    }

    public void runEntityTaskAsap(Runnable runnable, Location location, Entity entity) {
        runTask(runnable, 0);
    }
}
