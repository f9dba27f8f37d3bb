/*
 * Holds the result of a furniture ray trace: the placed furniture that was hit, the world point
 * where the ray struck it, and the name of the bounding box that was struck.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import org.bukkit.Location;

public class FurnitureHit {
    private FurniturePlaced furniture;
    private String boundingBoxId;
    private Location hitLocation;

    public FurnitureHit(FurniturePlaced furniturePlaced, Location hitLocation, String boundingBoxId) {
        this.furniture = furniturePlaced;
        this.hitLocation  = hitLocation;
        this.boundingBoxId = boundingBoxId;
    }

    public FurniturePlaced getFurniture() {
        return furniture;
    }

    public String getBoundingBoxId() {
        return boundingBoxId;
    }

    public Location getHitLocation() {
        return hitLocation;
    }
}
