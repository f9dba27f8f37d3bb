/*
 * Singleton manager that builds a Furniture for each id from that id's file under the "furniture"
 * folder; it hands MyFurniture.plugin to its base class, so the plugin must be set first.
 */
package com.solviren.myfurniture.furniture;

import com.solviren.myfurniture.MyFurniture;
import com.solviren.score.sobject.SObjectManager;
import com.solviren.score.utils.obfuscation.KeepMethod;

import java.io.File;
import java.util.Optional;

public class FurnitureManager extends SObjectManager<Furniture> {

    private static FurnitureManager instance;

    public FurnitureManager() {
        super(MyFurniture.plugin, "furniture");
    }

    @Override
    @KeepMethod
    public void actionOnObjectWhenLoading(Furniture furniture) {
    }

    @Override
    @KeepMethod
    public void actionOnObjectWhenReloading(Furniture furniture) {
    }

    @Override
    @KeepMethod
    public Optional<Furniture> methodObjectLoading(String id) {
        File file = getObjectFile(id);
        // The stored path is relative to the folder, e.g. chairs/chair.yml; the Optional is never
        // empty, so a bad file fails in the Furniture constructor instead.
        return Optional.of(new Furniture(id, file, getFolder().toPath().relativize(file.toPath()).toString()));
    }

    public static FurnitureManager getInstance() {
        if (instance == null) {
            instance = new FurnitureManager();
        }
        return instance;
    }
}
