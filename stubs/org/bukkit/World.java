// Stand-in for a Bukkit world: the entities and the blocks set in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Material> blocks = new HashMap<>();
    private final List<String> refreshedChunks = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        return add(type.create(location.clone()));
    }

    public Item dropItem(Location location, ItemStack item) {
        Item dropped = (Item) spawnEntity(location, EntityType.ITEM);
        dropped.setItemStack(item);
        return dropped;
    }

    public <T extends Entity> T add(T entity) {
        entities.add(entity);
        return entity;
    }

    public void remove(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    /** The entities inside the box of half-sizes dx, dy, dz around the location. */
    public List<Entity> getNearbyEntities(Location location, double dx, double dy, double dz) {
        // Tests only each entity's position, whereas Bukkit tests whether the entity's bounding
        // box overlaps the box.
        return entities.stream().filter(e -> {
            Location l = e.getLocation();
            return Math.abs(l.getX() - location.getX()) <= dx && Math.abs(l.getY() - location.getY()) <= dy
                    && Math.abs(l.getZ() - location.getZ()) <= dz;
        }).toList();
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR);
    }

    public void setType(int x, int y, int z, Material material) {
        blocks.put(x + "," + y + "," + z, material);
    }

    public boolean refreshChunk(int chunkX, int chunkZ) {
        // Only records the chunk and always answers true, whereas Bukkit resends the chunk to the
        // players.
        refreshedChunks.add(chunkX + "," + chunkZ);
        return true;
    }

    /** The chunks resent to the players, "x,z" in order. */
    public List<String> getRefreshedChunks() {
        return refreshedChunks;
    }
}
