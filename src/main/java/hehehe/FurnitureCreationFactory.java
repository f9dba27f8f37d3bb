package hehehe;

import com.solviren.myfurniture.furniture.Furniture;

import org.bukkit.configuration.file.FileConfiguration;

public class FurnitureCreationFactory {

    /**
     * Boxes when the file has boundingBoxes, a hitbox when it has hitbox, else the display alone.
     */
    public static FurnitureCreation create(Furniture furniture) {
        FileConfiguration config = furniture.getConfigurationSection();
        if (config.isConfigurationSection("boundingBoxes"))
            return new BoxedFurnitureCreation(config.getConfigurationSection("boundingBoxes"));
        if (config.isConfigurationSection("hitbox"))
            return new HitboxFurnitureCreation(config.getDouble("hitbox.width", 1), config.getDouble("hitbox.height", 1));
        return new DisplayFurnitureCreation();
    }
}
