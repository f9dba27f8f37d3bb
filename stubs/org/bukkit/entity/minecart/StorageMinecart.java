// Stand-in for a Bukkit chest minecart.
package org.bukkit.entity.minecart;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class StorageMinecart extends Entity {
    public StorageMinecart(Location location) {
        super(location);
    }
}
