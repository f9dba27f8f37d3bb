// Stand-in for the executable items API: items read from plugins/ExecutableItems/items/<id>.yml under the working directory.
package com.solviren.score.api.executableitems;

import java.io.File;
import java.util.Optional;

import org.bukkit.configuration.file.YamlConfiguration;

import com.solviren.score.api.executableitems.config.ExecutableItemInterface;
import com.solviren.score.api.executableitems.config.ExecutableItemsManagerInterface;
import com.solviren.score.features.custom.activators.group.ActivatorsFeature;

public class ExecutableItemsAPI {

    public static ExecutableItemsManagerInterface getExecutableItemsManager() {
        // Reads the file again on every lookup, unlike ExecutableItems, whose manager serves items
        // already loaded.
        return id -> {
            File file = new File("plugins/ExecutableItems/items", id + ".yml");
            if (!file.isFile()) return Optional.empty();
            ActivatorsFeature activators = new ActivatorsFeature(YamlConfiguration.loadConfiguration(file).getConfigurationSection("activators"));
            return Optional.<ExecutableItemInterface>of(() -> activators);
        };
    }
}
