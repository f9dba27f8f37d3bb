// Stand-in for SCore's object manager: the loaded objects, read from plugins/<plug-in>/<objectName>/**/<id>.yml.
package com.solviren.score.sobject;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import com.solviren.score.splugin.SPlugin;

public abstract class SObjectManager<T extends SObject> {
    private final File folder;
    private final List<T> loadedObjects = new ArrayList<>();
    private final Map<String, File> objectFiles = new HashMap<>();

    public SObjectManager(SPlugin plugin, String objectName) {
        this.folder = new File(plugin.getDataFolder(), objectName);
    }

    public List<T> getLoadedObjects() {
        return loadedObjects;
    }

    public Optional<T> getLoadedObjectWithID(String id) {
        return loadedObjects.stream().filter(o -> o.getId().equals(id)).findFirst();
    }

    public abstract void actionOnObjectWhenLoading(T object);

    public abstract void actionOnObjectWhenReloading(T object);

    public abstract Optional<T> methodObjectLoading(String id);

    public File getFolder() {
        return folder;
    }

    /** The file the object with this id was found in, during and after loading. */
    public File getObjectFile(String id) {
        return objectFiles.get(id);
    }

    /** Forgets the loaded objects and loads each file of the folder anew. */
    public void loadObjects() {
        loadedObjects.clear();
        objectFiles.clear();
        if (!folder.isDirectory()) return;
        try (Stream<Path> paths = Files.walk(folder.toPath())) {
            for (Path path : paths.filter(p -> p.toString().endsWith(".yml")).sorted().toList()) {
                String id = path.getFileName().toString().replaceFirst("\\.yml$", "");
                objectFiles.put(id, path.toFile());
                methodObjectLoading(id).ifPresent(object -> {
                    loadedObjects.add(object);
                    actionOnObjectWhenLoading(object);
                });
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
