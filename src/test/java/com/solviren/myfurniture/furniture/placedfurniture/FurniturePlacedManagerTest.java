/*
 * Tests the lookups, placeholder and ray traces of the FurniturePlacedManager singleton over
 * displays spawned and cached through place. The furniture files are written once. Chair and short
 * carry a seat box, short sets an interaction distance of 2, post gives a hitbox size, bench puts
 * a box in front of itself, and table has no box. Most tests create their own world, so entities
 * placed by one test cannot block or match lookups in another. The ray-trace tests place players
 * facing +Z and check which box is hit first and where.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solviren.myfurniture.TestServer;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FurniturePlacedManagerTest {
    private static Server server;
    private static final FurniturePlacedManager manager() {
        return FurniturePlacedManager.getInstance();
    }

    @BeforeAll
    static void start() throws Exception {
        String box = "boundingBoxes:\n  seat:\n    from: [-0.5, 0, -0.5]\n    to: [0.5, 2, 0.5]\n";
        TestServer.furnitureFiles("chair.yml", box + "variables:\n  COUNT: 3\n", "table.yml", "name: Table\n",
                "short.yml", "interactionDistance: 2\n" + box, "post.yml", "hitbox:\n  width: 1\n  height: 2\n",
                "bench.yml", "boundingBoxes:\n  front:\n    from: [-0.5, 0, 1]\n    to: [0.5, 2, 2]\n");
        // "other" stays empty so that getNear can be checked across worlds.
        server = TestServer.start("world", "other");
    }

    private static FurniturePlaced place(World world, double x, double y, double z, float yaw, String id) {
        ItemDisplay display = TestServer.display(world, x, y, z, yaw, id);
        manager().cacheEntity(display);
        return manager().getByEntity(display).get();
    }

    @Test
    void cachedFurnitureIsFoundByEveryLookup() {
        World world = server.createWorld("lookups");
        // The chair's block is (10, 64, 10), though its coordinates are not block-centred.
        FurniturePlaced chair = place(world, 10.2, 64.7, 10.9, 0, "chair");
        FurniturePlaced table = place(world, 20.5, 64.5, 10.5, 0, "table");
        UUID alex = UUID.randomUUID();
        chair.getInternalData().setOwnerUUID(alex);
        table.getInternalData().setOwnerUUID(UUID.randomUUID());
        Entity untagged = world.spawnEntity(new Location(world, 1, 64, 1), EntityType.ITEM_DISPLAY);
        Entity unknown = TestServer.display(world, 2, 64, 2, 0, "sofa");
        // Caching skips both a display without the furniture tag and one whose id has no file.
        manager().cacheEntities(List.of(untagged, unknown));

        assertEquals(Optional.empty(), manager().getByEntity(untagged));
        assertEquals(Optional.empty(), manager().getByEntity(unknown));
        // Any location in the same block finds the chair.
        assertSame(chair, manager().getByLocation(new Location(world, 10.5, 64.5, 10.5)).get());
        assertSame(chair, manager().getByBlock(world.getBlockAt(10, 64, 10)).get());
        assertEquals(Optional.empty(), manager().getByBlock(world.getBlockAt(11, 64, 10)));
        assertSame(chair, manager().getById(chair.getId()).get());
        assertSame(table, manager().getObject(table.getId()).get());
        // The chair is about 2.22 blocks away (√(0.04 + 0.49 + 4.41)), inside the radius of 3. The
        // table is ten blocks off.
        assertEquals(List.of(chair), manager().getNear(new Location(world, 10, 64, 13), 3));
        assertTrue(manager().getNear(new Location(server.getWorld("other"), 10, 64, 10), 3).isEmpty());
        assertTrue(manager().getObjects().containsAll(List.of(chair, table)));
        assertSame(table, manager().copyCache().get(table.getEntity()));
        assertEquals(List.of(chair), List.copyOf(manager().getByOwner(alex).values()));
        assertEquals(1, manager().countByOwner(alex));
        // The id is matched regardless of case.
        assertEquals(1, manager().countByOwnerAndId(alex, "CHAIR"));
        assertEquals(0, manager().countByOwnerAndId(alex, "table"));

        manager().uncacheEntity(chair.getEntity());
        assertEquals(Optional.empty(), manager().getByEntity(chair.getEntity()));
        manager().uncacheEntities(List.of(table.getEntity()));
        assertFalse(manager().getObjects().contains(table));
    }

    @Test
    void placeholderGivesTheVariableOfTheFurnitureInTheBlock() {
        World world = server.getWorld("world");
        Player player = server.addPlayer("Alex", new Location(world, 0, 64, 0));
        place(world, 30.2, 64, 30.8, 0, "chair");

        // The block coordinates and world select the chair, whose variable COUNT answers the
        // lower-case name count.
        assertEquals("3", manager().resolvePlaceholder(player, "variables_furniture:30,64,30,world_variable:count").get());
        assertEquals("Invalid world", manager().resolvePlaceholder(player, "variables_furniture:30,64,30,nowhere_variable:count").get());
        assertEquals("No Furniture found", manager().resolvePlaceholder(player, "variables_furniture:31,64,30,world_variable:count").get());
        assertEquals("No variable found", manager().resolvePlaceholder(player, "variables_furniture:30,64,30,world_variable:size").get());
        // A name without the variables_furniture prefix is not handled and gives an empty
        // Optional.
        assertEquals(Optional.empty(), manager().resolvePlaceholder(player, "furniture:30,64,30"));
    }

    @Test
    void rayTraceHitsTheNearestBoxWithinReach() {
        World world = server.createWorld("rays");
        Player player = server.addPlayer("Sam", new Location(world, 0.5, 64, 0.5, 0, 0));
        // Facing +Z from z 0.5, the ray passes through the table at z 2.5, which has no box. The
        // chair at 7.5 sits behind this one.
        FurniturePlaced near = place(world, 0.5, 64, 4.5, 0, "chair");
        place(world, 0.5, 64, 7.5, 0, "chair");
        place(world, 0.5, 64, 2.5, 0, "table");

        FurnitureHit hit = manager().rayTracePlayer(player).get();
        assertSame(near, hit.getFurniture());
        assertEquals("seat", hit.getBoundingBoxId());
        // The seat's front face is at 4.5 − 0.5 = 4.0. The hit height 65.62 is the feet height 64
        // plus the 1.62 eye height.
        assertEquals(4.0, hit.getHitLocation().getZ(), 1e-4);
        assertEquals(65.62, hit.getHitLocation().getY(), 1e-4);

        // rayTraceEye and rayTraceFrom write the hit point into this vector as well as returning
        // the hit.
        Vector hitPosition = new Vector();
        assertSame(near, manager().rayTraceEye(player, 25, hitPosition).get().getFurniture());
        assertEquals(4.0, hitPosition.getZ(), 1e-4);
        Location side = new Location(world, 3, 64, 4.5);
        assertSame(near, manager().rayTraceFrom(player, side, new Vector(-5, 0, 0), 1, 25, hitPosition).get().getFurniture());
        // Going −X from x 3, the first face met is the seat's east side at 0.5 + 0.5 = 1.0.
        assertEquals(1.0, hitPosition.getX(), 1e-4);

        Player away = server.addPlayer("Kim", new Location(world, 0.5, 64, 0.5, 180, 0));
        // Facing −Z, the furniture is behind the player.
        assertEquals(Optional.empty(), manager().rayTracePlayer(away));
    }

    @Test
    void rayTraceKnowsReachHitboxesAndTurnedBoxes() {
        World world = server.createWorld("reach");
        Player player = server.addPlayer("Lee", new Location(world, 0.5, 64, 0.5, 0, 0));
        place(world, 0.5, 64, 4.5, 0, "short");
        // The front face at z 4.0 is 3.5 blocks from the eye at z 0.5, beyond short's interaction
        // distance of 2.
        assertEquals(Optional.empty(), manager().rayTracePlayer(player));

        FurniturePlaced post = place(world, 0.5, 64, 3.5, 0, "post");
        FurnitureHit hit = manager().rayTracePlayer(player).get();
        // post stands nearer than short and is hit on the box built from its hitbox size, which is
        // named hitbox.
        assertEquals(List.of(post, "hitbox"), List.of(hit.getFurniture(), hit.getBoundingBoxId()));

        // Turned to face -X (yaw 90), the bench's front box stands 1 to 2 blocks west of it
        World turned = server.createWorld("turned");
        Player looker = server.addPlayer("Ray", new Location(turned, -1, 64, 0.5, 0, 0));
        FurniturePlaced bench = place(turned, 0.5, 64, 3.5, 90, "bench");
        assertSame(bench, manager().rayTracePlayer(looker).get().getFurniture());
        // Turned by yaw 90, the box spans x −1.5 to −0.5 and z 3.0 to 4.0. The looker at x −1
        // therefore meets its near face at z 3.0.
        assertEquals(3.0, manager().rayTracePlayer(looker).get().getHitLocation().getZ(), 1e-4);
    }
}
