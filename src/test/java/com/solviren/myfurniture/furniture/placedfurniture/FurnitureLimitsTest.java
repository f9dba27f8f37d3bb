/*
 * Tests FurnitureLimits.checkLimit against permissions that set either a global limit or a limit
 * for one furniture id. Each player owns furniture placed through own, which caches the display
 * and sets its owner. The result carries whether placing is allowed and the limit that applied,
 * with -1 when no permission sets one.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solviren.myfurniture.TestServer;

import java.util.Optional;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class FurnitureLimitsTest {

    private static void own(Player player, World world, double x, String id) {
        ItemDisplay display = TestServer.display(world, x, 64, 0, 0, id);
        FurniturePlacedManager.getInstance().cacheEntity(display);
        FurniturePlacedManager.getInstance().getByEntity(display).get().getInternalData().setOwnerUUID(player.getUniqueId());
    }

    @Test
    void permissionsSetTheGlobalAndPerFurnitureLimits() throws Exception {
        TestServer.furnitureFiles("chair.yml", "name: Chair\n", "table.yml", "name: Table\n");
        Server server = TestServer.start("world");
        World world = server.getWorld("world");
        Player free = server.addPlayer("Free", new Location(world, 0, 64, 0));
        Player global = server.addPlayer("Global", new Location(world, 0, 64, 0));
        Player perChair = server.addPlayer("PerChair", new Location(world, 0, 64, 0));
        // A global limit of 1, counted over all furniture the player owns.
        global.addPermission("eb.limit.1");
        perChair.addPermission("executableblocks.block.chair.limit.2");
        own(free, world, 1, "chair");
        own(global, world, 2, "table");
        own(perChair, world, 3, "chair");
        own(perChair, world, 4, "table");

        // With no limit permission, placing is allowed and the limit is -1.
        FurnitureLimits.LimitResult result = FurnitureLimits.checkLimit(free, Optional.of("chair"));
        assertTrue(result.allowed);
        assertEquals(-1, result.limit);

        // Global already owns one table, which reaches the global limit of 1 even when the request
        // is for a chair.
        result = FurnitureLimits.checkLimit(global, Optional.of("chair"));
        assertFalse(result.allowed);
        assertEquals(1, result.limit);

        // PerChair owns one chair, and the table does not count towards the chair limit.
        assertTrue(FurnitureLimits.checkLimit(perChair, Optional.of("chair")).allowed);
        own(perChair, world, 5, "chair");
        result = FurnitureLimits.checkLimit(perChair, Optional.of("chair"));
        // Two chairs reach the limit of 2, so equality already denies.
        assertFalse(result.allowed);
        assertEquals(2, result.limit);
        // Without an id only a global limit could apply, and PerChair has none.
        assertTrue(FurnitureLimits.checkLimit(perChair, Optional.empty()).allowed);
    }
}
