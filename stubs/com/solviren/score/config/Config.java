// Stand-in for SCore's settings file: loaded from the plug-in's folder, converted, read with defaults, saved when changed.
package com.solviren.score.config;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import com.solviren.score.splugin.SPlugin;

public abstract class Config {
    private final String fileName;
    protected FileConfiguration config;
    private boolean changed;

    public Config(String fileName) {
        this.fileName = fileName;
    }

    public void setup(SPlugin plugin) {
        File file = new File(plugin.getDataFolder(), fileName);
        config = YamlConfiguration.loadConfiguration(file);
        changed = converter(config) || !file.exists();
        load();
        if (!changed) return;
        try {
            config.save(file);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot save " + file, e);
        }
    }

    public boolean converter(FileConfiguration config) {
        return false;
    }

    public abstract void load();

    private void loadSetting(String name, Object def) {
        if (config.contains(name)) return;
        config.set(name, def);
        changed = true;
    }

    public void loadBooleanSetting(String name, boolean def) {
        loadSetting(name, def);
    }

    public void loadIntSetting(String name, int def) {
        loadSetting(name, def);
    }

    public void loadDoubleSetting(String name, double def) {
        loadSetting(name, def);
    }

    public boolean getBooleanSetting(String name) {
        return config.getBoolean(name, false);
    }

    public int getIntSetting(String name) {
        return config.getInt(name, 0);
    }

    public double getDoubleSetting(String name) {
        return config.getDouble(name, 0);
    }
}
