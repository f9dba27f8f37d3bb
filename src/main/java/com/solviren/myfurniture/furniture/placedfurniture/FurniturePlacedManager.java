/*
 * Keeps the registry of placed furniture, keyed by the entity that represents each piece, and
 * answers lookups by location, id, entity, owner, distance and ray hit. Entities enter through
 * cacheEntity (for example from loadAllWorlds) and leave through uncacheEntity. cache and uncache
 * additionally update the parent manager's loaded-object list. Ray tracing narrows candidates with
 * getNear, tests each piece's bounding boxes, and returns the closest hit within that furniture's
 * interaction distance. getInstance creates one shared instance lazily, and FurnitureLimits
 * reaches the counts through it.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import com.solviren.myfurniture.MyFurniture;
import com.solviren.myfurniture.furniture.Furniture;
import com.solviren.score.SolvirenDev;
import com.solviren.score.sobject.SObjectManager;
import com.solviren.score.usedapi.AllWorldManager;
import com.solviren.score.utils.obfuscation.KeepMethod;
import com.solviren.score.utils.placeholders.StringPlaceholder;

import hehehe.HitboxFurnitureCreation;
import hehehe.FurnitureCreation;
import hehehe.BoxedFurnitureCreation;
import hehehe.CustomBoundingBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;
import org.joml.Vector3f;

public class FurniturePlacedManager extends SObjectManager<FurniturePlaced> {

    /**
     * Every lookup in this class reads this map. The parent's loaded-object list is touched only
     * by cache and uncache.
     */
    private Map<Entity, FurniturePlaced> entityCache;
    private static FurniturePlacedManager instance;


    public FurniturePlacedManager() {
        super(MyFurniture.plugin, "FurniturePlaced");
        this.entityCache = new HashMap<>();
    }


    @Override
    @KeepMethod
    public void actionOnObjectWhenLoading(FurniturePlaced furniturePlaced) {
    }

    @Override
    @KeepMethod
    public void actionOnObjectWhenReloading(FurniturePlaced furniturePlaced) {

    }

    /**
     * Unlike cacheEntity, this also registers the object in the parent's loaded objects, so undo
     * it with uncache rather than uncacheEntity.
     */
    public void cache(FurniturePlaced furniturePlaced) {
        entityCache.put(furniturePlaced.getEntity(), furniturePlaced);
        getLoadedObjects().add(furniturePlaced);
    }

    public void uncache(FurniturePlaced furniturePlaced) {
        getLoadedObjects().remove(furniturePlaced);
        entityCache.remove(furniturePlaced.getEntity());
    }

    /**
     * Returns empty for any id. Furniture is registered here only from live entities.
     */
    @KeepMethod
    public Optional<FurniturePlaced> methodObjectLoading(String id) {
        return Optional.empty();
    }

    /**
     * Expected form after expansion is variables_furniture:x,y,z,world_variable:name. Braces are
     * first turned into percent signs so that nested PlaceholderAPI placeholders are expanded for
     * this player. Inside the prefixed branch a failure returns a message string. Empty means the
     * params did not use this prefix.
     */
    public Optional<String> resolvePlaceholder(OfflinePlayer offlinePlayer, String params) {
        if (params.contains("{") && params.contains("}")) {
            params = params.replace("{", "%").replace("}", "%");
            params = StringPlaceholder.replacePlaceholderOfPAPI(params, offlinePlayer.getUniqueId());
        }

        if (params.startsWith("variables_furniture:")) {
            // Strip the "variables_furniture:" prefix
            params = params.substring(20);
            // Example: "10.7,64,-3.2,world_variable:count" splits into "10.7,64,-3.2,world" and
            // "count".
            String[] split = params.split("_variable:");
            if (split.length < 2) return Optional.of("No variable found");

            // Order is x, y, z, world. Fewer than four parts, or a non-numeric coordinate, throws
            // an exception instead of returning a message.
            String[] location = split[0].split(",");
            Optional<World> world = AllWorldManager.getWorld(location[3]);
            if (world.isEmpty()) return Optional.of("Invalid world");

            double x = Double.parseDouble(location[0]);
            double y = Double.parseDouble(location[1]);
            double z = Double.parseDouble(location[2]);

            // Snaps each coordinate to the block centre: 10.7 becomes 10.5, and -3.2 becomes -3.5
            // because floor(-3.2) is -4.
            x = Math.floor(x) + 0.5;
            y = Math.floor(y) + 0.5;
            z = Math.floor(z) + 0.5;

            SolvirenDev.testMsg("onRequestPlaceholder >>" + world.get().getName() + " " + x + " " + y + " " + z, true);

            Location loc = new Location(world.get(), x, y, z);
            Optional<FurniturePlaced> furniturePlacedOptional = getByLocation(loc);


            if (furniturePlacedOptional.isEmpty()) return Optional.of("No Furniture found");
            FurniturePlaced furniturePlaced = furniturePlacedOptional.get();

            Map<String, String> variables = furniturePlaced.getInternalData().getVariables();
            // Variable names match ignoring case, and the first match in the map's iteration order
            // wins.
            for (Map.Entry<String, String> entry : variables.entrySet()) {
                if(entry.getKey().equalsIgnoreCase(split[1])) {
                    return Optional.of(entry.getValue());
                }
            }
            return Optional.of("No variable found");


        }

        return Optional.empty();
    }


    /**
     * Linear scan. Only the stored location is normalized, so the argument must already be in the
     * matching form, as getByBlock prepares it.
     */
    public Optional<FurniturePlaced> getByLocation(Location location) {
        for (FurniturePlaced furniturePlaced : entityCache.values()) {
            if (FurnitureLocationUtils.normalize(furniturePlaced.getLocation(), false, false).equals(location)) {
                return Optional.of(furniturePlaced);
            }
        }
        return Optional.empty();
    }

    /**
     * Compares getId exactly, unlike countByOwnerAndId, which matches getMfId ignoring case.
     */
    public Optional<FurniturePlaced> getById(String id) {
        for (FurniturePlaced furniturePlaced : entityCache.values()) {
            if (furniturePlaced.getId().equals(id)) {
                return Optional.of(furniturePlaced);
            }
        }
        return Optional.empty();
    }

    /**
     * Returns empty both for an unknown entity and for a key mapped to null.
     */
    public Optional<FurniturePlaced> getByEntity(Entity entity) {
        if (entityCache.containsKey(entity)) {
            return Optional.ofNullable(entityCache.get(entity));
        } else {
            return Optional.empty();
        }
    }


    /**
     * location.add shifts the caller's own Location by editY before tracing. Candidates are
     * gathered around the player's position, not around the ray origin.
     */
    public Optional<FurnitureHit> rayTraceFrom(Player player, Location location, Vector direction, double editY, double maxSearchDistance, Vector hitPosition) {
        return rayTraceFurniture(location.add(0, editY, 0), direction, getNear(player.getLocation(), maxSearchDistance), hitPosition);
    }

    /**
     * The direction is the eye direction scaled to length 5. Candidates are pieces within
     * rayTraceDistance of player.getLocation().
     */
    public Optional<FurnitureHit> rayTraceEye(Player player, double rayTraceDistance, Vector hitPosition) {
        Location loc = player.getEyeLocation();
        return rayTraceFurniture(loc, loc.getDirection().clone().multiply(5), getNear(player.getLocation(), rayTraceDistance), hitPosition);
    }

    /**
     * Uses a fixed candidate radius of 25. The hit point goes into a throwaway vector, so only the
     * returned FurnitureHit carries it.
     */
    public Optional<FurnitureHit> rayTracePlayer(Player player) {
        Location loc = player.getEyeLocation();
        return rayTraceFurniture(loc, loc.getDirection().clone().multiply(5), getNear(player.getLocation(), 25), new Vector());
    }


    /**
     * hitPosition is an output: it is overwritten with the winning hit point and left unchanged
     * when nothing is hit. Only boxed and hitbox creations are tested.
     */
    public Optional<FurnitureHit> rayTraceFurniture(Location location, Vector dir, Collection<FurniturePlaced> whitelist, Vector hitPosition) {
        Vector baseVec = location.toVector();
        Vector3f baseVec3f = baseVec.toVector3f();

        Vector3f direction = dir.toVector3f();
        // These three maps share the same furniture keys and stay in step: best distance, its hit
        // point and its box name.
        Map<FurniturePlaced, Double> possibleElements = new HashMap<>();
        Map<FurniturePlaced, String> boundingBoxesId = new HashMap<>();
        Map<FurniturePlaced, Vector> hitPositions = new HashMap<>();


        for (FurniturePlaced furniturePlaced : whitelist) {
            Furniture furniture = furniturePlaced.getFurniture();
            FurnitureCreation creation = furniturePlaced.getCreation();
            if (!(creation instanceof BoxedFurnitureCreation) && !(creation instanceof HitboxFurnitureCreation) ) {
                continue;
            }
            List<CustomBoundingBox> boundingBoxes = creation.getBoundingBoxes();
            for (CustomBoundingBox boundingBox : boundingBoxes) {

                RayTraceResult rayTraceResult = null;
                try {
                    rayTraceResult = boundingBox.raycast(baseVec3f, direction);
                } catch (CloneNotSupportedException e) {
                    // A clone failure inside the box raycast is rethrown unchecked and aborts the
                    // whole trace.
                    throw new RuntimeException(e);
                }
                if (rayTraceResult != null) {
                    // Distance is measured from the ray origin to the hit point.
                    double distance = rayTraceResult.getHitPosition().distance(baseVec);

                    // A box hit beyond this piece's interaction distance is dropped, but a nearer
                    // box on the same piece can still count.
                    if (distance > furniture.getInteractionDistance().getValue().get()) continue;

                    // Keep only the closest hit per furniture
                    if (possibleElements.containsKey(furniturePlaced)) {
                        double previousDistance = possibleElements.get(furniturePlaced);
                        if (previousDistance > distance) {
                            possibleElements.put(furniturePlaced, distance);
                            hitPositions.put(furniturePlaced, rayTraceResult.getHitPosition());
                            boundingBoxesId.put(furniturePlaced, boundingBox.getName());
                        }
                    } else {
                        possibleElements.put(furniturePlaced, distance);
                        hitPositions.put(furniturePlaced, rayTraceResult.getHitPosition());
                        boundingBoxesId.put(furniturePlaced, boundingBox.getName());
                    }

                }
            }
        }

        if (!possibleElements.isEmpty()) {
            // Example: per-piece best distances 2.4 and 1.1 give a min of 1.1. On an exact tie,
            // whichever entry the HashMap yields first is returned.
            double min = possibleElements.values().stream().min(Double::compare).get();

            for (Map.Entry<FurniturePlaced, Double> entry : possibleElements.entrySet()) {
                if (entry.getValue().equals(min)) {
                    Vector result = hitPositions.get(entry.getKey());
                    hitPosition.setX(result.getX());
                    hitPosition.setY(result.getY());
                    hitPosition.setZ(result.getZ());
                    FurnitureHit targetResult = new FurnitureHit(entry.getKey(), new Location(location.getWorld(),hitPosition.getX(), hitPosition.getY(), hitPosition.getZ()), boundingBoxesId.get(entry.getKey()));
                    return Optional.of(targetResult);
                }
            }
        }

        return Optional.empty();
    }


    public Optional<FurniturePlaced> getByBlock(Block block) {
        return getByLocation(FurnitureLocationUtils.normalize(block.getLocation(), false, false));
    }


    /**
     * The bound is inclusive. Distance is computed only within the same world, because
     * Location.distance throws across worlds.
     */
    public List<FurniturePlaced> getNear(Location location, double distanceMax) {
        List<FurniturePlaced> list = new ArrayList<>();
        for (FurniturePlaced furniturePlaced : entityCache.values()) {
            if (furniturePlaced.getLocation().getWorld().equals(location.getWorld())) {
                if (furniturePlaced.getLocation().distance(location) <= distanceMax) list.add(furniturePlaced);
            }
        }
        return list;
    }

    /**
     * A FurniturePlaced is built for every entity but kept only if isMyFurniture accepts it.
     * Rejected item displays are only logged.
     */
    public void cacheEntity(Entity entity) {
        FurniturePlaced furniturePlaced = new FurniturePlaced(entity);
        if (furniturePlaced.isMyFurniture()) {
            SolvirenDev.testMsg("cacheFurniturePlaced >>" + entity.toString(), true);
            entityCache.put(entity, furniturePlaced);
        } else if (entity instanceof ItemDisplay) {
            SolvirenDev.testMsg("NOT cacheFurniturePlaced >>" + entity.toString(), true);
        }
    }

    public void cacheEntities(Collection<Entity> entities) {
        entities.forEach(this::cacheEntity);
    }

    public void loadAllWorlds() {
        for(String worldStr : AllWorldManager.getWorlds()) {
            // Load only real worlds 
            Optional<World> worldOpt = AllWorldManager.getWorld(worldStr);
            if (worldOpt.isEmpty()) continue;
            World world = worldOpt.get();
            world.getEntities().forEach(this::cacheEntity);
        }
    }

    /**
     * Only the entity map is updated, so objects added with cache stay in the parent's
     * loaded-object list.
     */
    public void uncacheEntity(Entity entity) {
        FurniturePlaced furniturePlaced = entityCache.remove(entity);
        if (furniturePlaced != null) {
            SolvirenDev.testMsg("unCacheFurniturePlaced >>" + entity.toString(), true);
        }
    }

    public void uncacheEntities(Collection<Entity> entities) {
        entities.forEach(this::uncacheEntity);
    }

    /**
     * Leaves the parent's loaded-object list as it is.
     */
    public void clearCache() {
        entityCache.clear();
    }

    /**
     * Shallow copy: the map is new, but the entities and FurniturePlaced objects are shared with
     * the cache.
     */
    public Map<Entity, FurniturePlaced> copyCache() {
        return new HashMap<>(entityCache);
    }

    /**
     * Keyed by location, so two owned pieces at equal locations collapse into one entry. Unowned
     * pieces are skipped.
     */
    public Map<Location, FurniturePlaced> getByOwner(UUID playerUUID) {
        Map<Location, FurniturePlaced> map = new HashMap<>();
        for (FurniturePlaced furniturePlaced : entityCache.values()) {
            if (furniturePlaced.getInternalData().getOwnerUUID() == null) continue;
            if (furniturePlaced.getInternalData().getOwnerUUID().equals(playerUUID)) map.put(furniturePlaced.getLocation(), furniturePlaced);
        }
        return map;
    }

    /**
     * Feeds the global check in FurnitureLimits. Pieces without an owner never count.
     */
    public int countByOwner(UUID playerUUID) {
        int i = 0;
        for (FurniturePlaced furniturePlaced : entityCache.values()) {
            if (furniturePlaced.getInternalData().getOwnerUUID() == null) continue;
            if (furniturePlaced.getInternalData().getOwnerUUID().equals(playerUUID)) i++;
        }
        return i;
    }

    /**
     * The id comparison ignores case, so "Chair" and "chair" count together toward the per-id
     * limit.
     */
    public int countByOwnerAndId(UUID playerUUID, String id) {
        int i = 0;
        for (FurniturePlaced furniturePlaced : entityCache.values()) {
            if (!furniturePlaced.getMfId().equalsIgnoreCase(id)) continue;
            if (furniturePlaced.getInternalData().getOwnerUUID() == null) continue;
            if (furniturePlaced.getInternalData().getOwnerUUID().equals(playerUUID)) i++;
        }
        return i;
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static FurniturePlacedManager getInstance() {
        if (instance == null) {
            instance = new FurniturePlacedManager();
        }
        return instance;
    }

    /**
     * Returns a new list, so callers can change it without touching the cache.
     */
    @KeepMethod
    public List<FurniturePlaced> getObjects() {
        return new ArrayList<>(entityCache.values());
    }

    /**
     * Same lookup as getById: exact match on getId over the entity cache.
     */
    @KeepMethod
    public Optional<FurniturePlaced> getObject(String id) {
        for (FurniturePlaced furniturePlaced : entityCache.values()) {
            if (furniturePlaced.getId().equals(id)) return Optional.of(furniturePlaced);
        }
        return Optional.empty();
    }

    /**
     * Calls untrackPlayer for this player on every cached piece.
     */
    public void updateForPlayer(Player player) {
        for (FurniturePlaced furniturePlaced : entityCache.values()) {
            furniturePlaced.untrackPlayer(player);
        }
    }
}
