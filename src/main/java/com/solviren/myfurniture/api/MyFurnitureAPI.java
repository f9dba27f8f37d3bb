/*
 * Static entry points for other plugins: the two managers come from their getInstance singletons,
 * and furniture objects are built from item stacks.
 */
package com.solviren.myfurniture.api;

import com.solviren.myfurniture.furniture.FurnitureManager;
import com.solviren.myfurniture.furniture.FurnitureObject;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlacedManager;

import org.bukkit.inventory.ItemStack;

public class MyFurnitureAPI {

    public static FurnitureManager getFurnitureManager(){
        return FurnitureManager.getInstance();
    }

    public static FurniturePlacedManager getFurniturePlacedManager(){
        return FurniturePlacedManager.getInstance();
    }

    /**
     * Each call builds a new FurnitureObject; nothing is cached.
     */
    public static FurnitureObject getFurnitureObject(ItemStack itemStack){
        return new FurnitureObject(itemStack);
    }

}
