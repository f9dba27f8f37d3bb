// Stand-in for Bukkit's entity types: the ones the project spawns.
package org.bukkit.entity;

import java.util.function.Function;

import org.bukkit.Location;
import org.bukkit.entity.minecart.StorageMinecart;

public enum EntityType {
    ITEM_DISPLAY(ItemDisplay::new), TEXT_DISPLAY(TextDisplay::new), ITEM(Item::new), CHEST_MINECART(StorageMinecart::new);

    private final Function<Location, Entity> factory;

    EntityType(Function<Location, Entity> factory) {
        this.factory = factory;
    }

    /**
     * Bukkit's EntityType has no such method; worlds spawn entities.
     */
    public Entity create(Location location) {
        return factory.apply(location);
    }
}
