package com.solviren.myfurniture.furniture.placedfurniture;

import org.bukkit.Location;

public class FurnitureLocationUtils {

    /**
     * A copy at the centre of the location's block. Yaw and pitch are zero unless kept.
     */
    public static Location normalize(Location location, boolean keepYaw, boolean keepPitch) {
        return new Location(location.getWorld(),
                Math.floor(location.getX()) + 0.5,
                Math.floor(location.getY()) + 0.5,
                Math.floor(location.getZ()) + 0.5,
                keepYaw ? location.getYaw() : 0,
                keepPitch ? location.getPitch() : 0);
    }
}
