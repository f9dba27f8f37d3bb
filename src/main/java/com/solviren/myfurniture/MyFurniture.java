/*
 * Main plugin class: on enable it loads the general config, every furniture file and the placed
 * furniture of all worlds, then fires MyFurniturePostLoadEvent and logs both counts.
 * Furniture.buildItem falls back to BASE_MATERIAL when a file names no material.
 */
package com.solviren.myfurniture;

import com.solviren.myfurniture.api.load.MyFurniturePostLoadEvent;
import com.solviren.myfurniture.configs.GeneralConfig;
import com.solviren.myfurniture.furniture.FurnitureManager;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlacedManager;
import com.solviren.score.splugin.SPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;

public class MyFurniture extends JavaPlugin implements SPlugin {

    public static MyFurniture plugin;
    public static final Material BASE_MATERIAL = Material.PAPER;

    @Override
    public void onEnable() {
        // Must come first, because FurnitureManager and each Furniture pass MyFurniture.plugin to
        // their superclass constructors, which would otherwise get null.
        plugin = this;
        GeneralConfig.getInstance();
        FurnitureManager.getInstance().loadObjects();
        FurniturePlacedManager.getInstance().loadAllWorlds();
        // Fired after both loads, so listeners see filled managers.
        Bukkit.getPluginManager().callEvent(new MyFurniturePostLoadEvent());
        getLogger().info("[MyFurniture] Loaded " + FurnitureManager.getInstance().getLoadedObjects().size() + " furniture and "
                + FurniturePlacedManager.getInstance().getObjects().size() + " placed furniture");
    }
}
