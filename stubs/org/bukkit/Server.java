// Stand-in for the Bukkit server: worlds, online players, plugin manager, scheduler, logger, version.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final List<Player> players = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Logger logger = Logger.getLogger("Server");
    private final String version = System.getProperty("standin.version", "1.21.4");

    /**
     * Bukkit's createWorld takes a WorldCreator, not a name; here a name already made gives back
     * the same world.
     */
    public World createWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    /** A player joins, standing at the location. */
    public Player addPlayer(String name, Location location) {
        Player player = new Player(name, location);
        location.getWorld().add(player);
        players.add(player);
        return player;
    }

    public Collection<Player> getOnlinePlayers() {
        return players.stream().filter(Player::isOnline).toList();
    }

    public Player getPlayer(UUID uuid) {
        return getOnlinePlayers().stream().filter(p -> p.getUniqueId().equals(uuid)).findFirst().orElse(null);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Logger getLogger() {
        return logger;
    }

    public String getBukkitVersion() {
        return version + "-R0.1-SNAPSHOT";
    }

    /** Runs the server for that many ticks. */
    public void tick(int ticks) {
        // Bukkit's server has no such method and ticks on its own.
        for (int i = 0; i < ticks; i++) scheduler.tick();
    }
}
