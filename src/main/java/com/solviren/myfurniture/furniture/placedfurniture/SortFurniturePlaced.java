/*
 * Supplies comparators that order placed furniture by definition id, location or owner name.
 * LOCATION compares world name, then block X, Y and Z, and then the location's string form.
 * OWNER_NAME puts furniture with an owner before furniture without one. The default branch returns
 * the same order as EB_ID.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import java.util.Comparator;
import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public enum SortFurniturePlaced {

    EB_ID,
    LOCATION,
    OWNER_NAME;

    /**
     * Returns a new comparator on every call.
     */
    public Comparator<FurniturePlaced> getComparator() {
        switch (this) {
            case EB_ID:
                // Ids are compared in String natural order, which is case-sensitive, so "Zed"
                // sorts before "alice".
                return Comparator.comparing(FurniturePlaced::getFurnitureId);
            case LOCATION:
                return new Comparator<FurniturePlaced>() {
                    public int compareLocations(FurniturePlaced o1, FurniturePlaced o2) {
                        Location l1 = o1.getLocation();
                        Location l2 = o2.getLocation();

                        // Worlds are compared by reference; only when they differ are their names
                        // compared, e.g. "nether" before "world".
                        if (l1.getWorld() != l2.getWorld()) {
                            return l1.getWorld().getName().compareTo(l2.getWorld().getName());
                        }
                        if (l1.getBlockX() != l2.getBlockX()) {
                            return Integer.compare(l1.getBlockX(), l2.getBlockX());
                        }
                        if (l1.getBlockY() != l2.getBlockY()) {
                            return Integer.compare(l1.getBlockY(), l2.getBlockY());
                        }
                        if (l1.getBlockZ() != l2.getBlockZ()) {
                            return Integer.compare(l1.getBlockZ(), l2.getBlockZ());
                        }
                        // On the same block, the string form breaks ties; Location.toString
                        // includes the exact coordinates and rotation.
                        return o1.getLocation().toString().compareTo(o2.getLocation().toString());
                    }

                    @Override
                    public int compare(FurniturePlaced first, FurniturePlaced second) {
                        return compareLocations(first, second);
                    }
                };
            case OWNER_NAME:
                return new Comparator<FurniturePlaced>() {
                    public int compareOwners(FurniturePlaced o1, FurniturePlaced o2) {
                        Optional<Player> p1 = o1.getInternalData().getOwnerOptional();
                        Optional<Player> p2 = o2.getInternalData().getOwnerOptional();

                        // Owner names are compared case-sensitively. When only one side has an
                        // owner, that side sorts first, and two ownerless entries are equal.
                        if (p1.isPresent() && p2.isPresent()) {
                            return p1.get().getName().compareTo(p2.get().getName());
                        }
                        if (p1.isPresent()) {
                            return -1;
                        }
                        if (p2.isPresent()) {
                            return 1;
                        }
                        return 0;

                    }

                    @Override
                    public int compare(FurniturePlaced first, FurniturePlaced second) {
                        return compareOwners(first, second);
                    }
                };
            default:
                return Comparator.comparing(FurniturePlaced::getFurnitureId);
        }
    }
}
