/*
 * Test helpers: they reset plugins/ and fill it with furniture files, start the server for the
 * given world names, and spawn item displays tagged as placed furniture.
 */
package com.solviren.myfurniture;

import com.solviren.score.SCore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.persistence.PersistentDataType;

import standin.ServerMain;

public class TestServer {

    /** Empties plugins/, then writes furniture files: path below furniture/, yaml, path, yaml... */
    public static void furnitureFiles(String... pathsAndYaml) throws IOException {
        Path plugins = Path.of("plugins");
        if (Files.exists(plugins)) try (Stream<Path> walk = Files.walk(plugins)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when File.delete reaches it; plugins/ itself is removed too.
            walk.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
        // Arguments come in pairs; an odd count makes the last path read one past the end of the
        // array and throw.
        for (int i = 0; i < pathsAndYaml.length; i += 2) {
            Path file = plugins.resolve("MyFurniture/furniture").resolve(pathsAndYaml[i]);
            Files.createDirectories(file.getParent());
            Files.writeString(file, pathsAndYaml[i + 1]);
        }
    }

    public static Server start(String... worlds) throws ReflectiveOperationException {
        return ServerMain.start(worlds);
    }

    /** An item display tagged with the furniture id, as a placed furniture stands in a world. */
    public static ItemDisplay display(World world, double x, double y, double z, float yaw, String id) {
        ItemDisplay display = (ItemDisplay) world.spawnEntity(new Location(world, x, y, z, yaw, 0), EntityType.ITEM_DISPLAY);
        // The same key name, MF-ID, that Furniture.buildItem writes under SCore's namespace.
        display.getPersistentDataContainer().set(new NamespacedKey(new SCore(), "MF-ID"), PersistentDataType.STRING, id);
        return display;
    }
}
