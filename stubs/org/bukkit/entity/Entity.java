// Stand-in for a Bukkit entity: a unique id, a place in its world and a data container.
package org.bukkit.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;

public class Entity {
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private final int entityId = nextId.getAndIncrement();
    private final UUID uuid = UUID.randomUUID();
    private final PersistentDataContainer data = new PersistentDataContainer();
    private Location location;
    private boolean glowing;
    private boolean removed;

    public Entity(Location location) {
        this.location = location;
    }

    public int getEntityId() { return entityId; }
    public UUID getUniqueId() { return uuid; }
    public PersistentDataContainer getPersistentDataContainer() { return data; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public boolean isGlowing() { return glowing; }
    public void setGlowing(boolean glowing) { this.glowing = glowing; }
    public boolean isValid() { return !removed; }

    /** A removed entity stays removed: nothing happens and the answer is false. */
    public boolean teleport(Location location) {
        if (removed)
            return false;
        getWorld().remove(this);
        this.location = location.clone();
        getWorld().add(this);
        return true;
    }

    public void setRotation(float yaw, float pitch) {
        location.setYaw(yaw);
        location.setPitch(pitch);
    }

    /** Takes the entity out of its world. */
    public void remove() {
        removed = true;
        getWorld().remove(this);
    }
}
