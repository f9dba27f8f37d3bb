// Stand-in for Bukkit's scheduler: a task runs when the server ticks, on the tick its delay names.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private record Task(long runAt, Runnable runnable) {
    }

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** Delay 0 or 1 runs on the next tick, delay d on the d-th tick after. */
    public void runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
        tasks.add(new Task(currentTick + Math.max(0, delay - 1), runnable));
    }

    public void tick() {
        List<Task> due = tasks.stream().filter(t -> t.runAt() <= currentTick).toList();
        tasks.removeAll(due);
        currentTick++;
        due.forEach(t -> t.runnable().run());
    }
}
