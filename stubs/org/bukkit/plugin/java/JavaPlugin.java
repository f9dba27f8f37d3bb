// Stand-in for Bukkit's plug-in base class: name, data folder, server, logger, resources.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;

public abstract class JavaPlugin {

    public String getName() {
        // Bukkit takes the name from plugin.yml, not the class name.
        return getClass().getSimpleName();
    }

    public File getDataFolder() {
        return new File("plugins", getName());
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
