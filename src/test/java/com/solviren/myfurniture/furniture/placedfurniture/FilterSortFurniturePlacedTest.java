/*
 * Tests the filters and sort orders offered for placed furniture, using four fixed pieces built
 * once for the class. place spawns a tagged display, caches it through the manager and sets the
 * owner when one is given. The furniture files sit in separate folders, and Gone is taken offline
 * after owning a table. So filters and sorts see two worlds, two folders, an unowned piece and an
 * offline owner.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.solviren.myfurniture.TestServer;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FilterSortFurniturePlacedTest {
    private static FurniturePlaced alexChair, netherChair, bobTable, offlineTable;
    private static List<FurniturePlaced> all;

    private static FurniturePlaced place(World world, int x, String id, Player owner) {
        ItemDisplay display = TestServer.display(world, x, 64, 0, 0, id);
        FurniturePlacedManager.getInstance().cacheEntity(display);
        FurniturePlaced placed = FurniturePlacedManager.getInstance().getByEntity(display).get();
        if (owner != null) placed.getInternalData().setOwnerUUID(owner.getUniqueId());
        return placed;
    }

    @BeforeAll
    static void start() throws Exception {
        // The paths put chair and table in the folders chairs and tables, which FOLDER filters on.
        TestServer.furnitureFiles("chairs/chair.yml", "name: Chair\n", "tables/table.yml", "name: Table\n");
        Server server = TestServer.start("world", "nether");
        World world = server.getWorld("world");
        Player alex = server.addPlayer("Alex", new Location(world, 0, 64, 0));
        Player bob = server.addPlayer("Bob", new Location(world, 0, 64, 0));
        Player gone = server.addPlayer("Gone", new Location(world, 0, 64, 0));
        alexChair = place(world, 5, "chair", alex);
        netherChair = place(server.getWorld("nether"), 9, "chair", null);
        bobTable = place(world, 1, "table", bob);
        offlineTable = place(world, 1, "table", gone);
        gone.setOnline(false);
        all = List.of(alexChair, netherChair, bobTable, offlineTable);
    }

    private static List<FurniturePlaced> filter(FilterFurniturePlaced filter, String text) {
        return all.stream().filter(filter.getPredicate(text)).toList();
    }

    @Test
    void filtersKeepTheMatchingFurniture() {
        // Matching is case-insensitive: "Chair" finds the pieces whose id is chair.
        assertEquals(List.of(alexChair, netherChair), filter(FilterFurniturePlaced.EB_ID, "Chair"));
        assertEquals(List.of(netherChair), filter(FilterFurniturePlaced.WORLD, "nether"));
        assertEquals(List.of(alexChair), filter(FilterFurniturePlaced.OWNER_NAME, "alex"));
        // An offline owner does not match by name.
        assertEquals(List.of(), filter(FilterFurniturePlaced.OWNER_NAME, "gone"));
        assertEquals(List.of(bobTable, offlineTable), filter(FilterFurniturePlaced.FOLDER, "tables"));
    }

    @Test
    void sortsOrderByIdLocationAndOwner() {
        List<FurniturePlaced> shuffled = List.of(offlineTable, alexChair, bobTable, netherChair);
        // Equal ids keep their shuffled order, since Stream.sorted is stable. That is why
        // offlineTable comes before bobTable.
        assertEquals(List.of(alexChair, netherChair, offlineTable, bobTable),
                shuffled.stream().sorted(SortFurniturePlaced.EB_ID.getComparator()).toList());
        // The nether piece comes first, then pieces by x: the two tables at x 1 before the chair
        // at x 5.
        assertEquals(List.of(netherChair, offlineTable, bobTable, alexChair),
                shuffled.stream().sorted(SortFurniturePlaced.LOCATION.getComparator()).toList());
        // Owners come in name order, with the unowned nether chair last.
        assertEquals(List.of(alexChair, bobTable, offlineTable, netherChair),
                shuffled.stream().sorted(SortFurniturePlaced.OWNER_NAME.getComparator()).toList());
    }
}
