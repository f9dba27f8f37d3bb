package hehehe;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * The entities a placed furniture is made of, and the boxes it is hit by.
 */
public abstract class FurnitureCreation {

    public abstract void load(Entity mainEntity);

    public abstract void remove(Location location);

    /**
     * The boxes in world coordinates.
     */
    public abstract List<CustomBoundingBox> getBoundingBoxes();
}
