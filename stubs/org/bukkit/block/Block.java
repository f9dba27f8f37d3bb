// Stand-in for a Bukkit block: a place in a world with a material, AIR unless set.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public record Block(World getWorld, int getX, int getY, int getZ) {

    public Material getType() {
        return getWorld.getType(getX, getY, getZ);
    }

    public void setType(Material material) {
        getWorld.setType(getX, getY, getZ, material);
    }

    public Location getLocation() {
        return new Location(getWorld, getX, getY, getZ);
    }

    public BlockState getState() {
        return new BlockState(this, getType());
    }
}
