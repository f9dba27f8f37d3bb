/*
 * Starts a server with one furniture file and one tagged item display, enables the plugins, then
 * checks the counts of loaded and placed furniture, the post-load event and the API lookups.
 */
package com.solviren.myfurniture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solviren.myfurniture.api.MyFurnitureAPI;
import com.solviren.myfurniture.api.load.MyFurniturePostLoadEvent;
import com.solviren.myfurniture.furniture.FurnitureManager;
import com.solviren.myfurniture.furniture.placedfurniture.FurniturePlacedManager;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.ServerMain;

class MyFurnitureTest {

    public static class PostLoadListener implements Listener {
        /**
         * Collects each post-load event it receives, so the test can count them.
         */
        final List<MyFurniturePostLoadEvent> received = new ArrayList<>();

        @EventHandler
        public void onPostLoad(MyFurniturePostLoadEvent event) {
            received.add(event);
        }
    }

    @Test
    void startLoadsFurnitureCachesPlacedOnesAndTellsListeners() throws Exception {
        // The file name gives the furniture id chair, which must match the id put on the display
        // below.
        TestServer.furnitureFiles("chairs/chair.yml", "name: Chair\n");
        Server server = ServerMain.createServer("world");
        // Spawned before the plugins are enabled, so loadAllWorlds finds it at startup.
        ItemDisplay display = TestServer.display(server.getWorld("world"), 10.5, 64, 10.5, 0, "chair");
        PostLoadListener listener = new PostLoadListener();
        // Registered before enabling, since the event is fired inside onEnable.
        server.getPluginManager().registerEvents(listener, null);

        ServerMain.enablePlugins(server);

        assertEquals(1, FurnitureManager.getInstance().getLoadedObjects().size());
        assertEquals(1, FurniturePlacedManager.getInstance().getObjects().size());
        assertEquals(1, listener.received.size());

        // The API hands on the same managers and wraps items
        assertEquals("chair", MyFurnitureAPI.getFurnitureManager().getLoadedObjectWithID("chair").get().getId());
        // getByEntity must hand back the very same display entity, not a copy.
        assertSame(display, MyFurnitureAPI.getFurniturePlacedManager().getByEntity(display).get().getEntity());
        ItemStack item = new ItemStack(Material.PAPER);
        // getFurnitureObject wraps the item as is, here plain paper with no furniture tag.
        assertSame(item, MyFurnitureAPI.getFurnitureObject(item).getItem());
    }
}
