// Stand-in for SCore's data container reader.
package com.solviren.score.utils.writer;

import java.util.Optional;

import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class NameSpaceKeyWriterReader {

    public static Optional<String> readString(JavaPlugin plugin, PersistentDataContainer container, String key) {
        return Optional.ofNullable(container.get(new NamespacedKey(plugin, key), PersistentDataType.STRING));
    }
}
