/*
 * Tests breaking placed furniture, its usage counter, the break and place events, and the item a
 * piece turns into. Each test calls start with its own furniture files, then spawns and caches
 * displays with place and breaks them through breakFurniture. Results are read from the world's
 * entity list, the player's inventory and messages, and the manager cache through cached. tag
 * reads string values stored under the SCore plugin namespace, which is where the MF-ID and
 * MF-OWNER keys are checked.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import static com.solviren.myfurniture.furniture.placedfurniture.FurniturePlaced.BreakMethod.NATURAL;
import static org.junit.jupiter.api.Assertions.*;

import com.solviren.myfurniture.MyFurniture;
import com.solviren.myfurniture.TestServer;
import com.solviren.myfurniture.api.events.FurnitureBreakEvent;
import com.solviren.myfurniture.api.events.FurniturePlaceEvent;
import com.solviren.myfurniture.configs.GeneralConfig;
import com.solviren.myfurniture.furniture.FurnitureManager;
import com.solviren.score.SCore;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.Test;

class PlacedFurnitureBreakTest {
    /**
     * Set by start. JUnit creates a new instance per test, so each test works on the server it
     * started.
     */
    Server s;
    World w;
    Player p;

    static FurniturePlaced place(World w, double x, String id) {
        ItemDisplay d = TestServer.display(w, x, 64, 0.5, 0, id);
        FurniturePlacedManager.getInstance().cacheEntity(d);
        // orElseThrow fails the test at once if the display was not cached.
        return FurniturePlacedManager.getInstance().getByEntity(d).orElseThrow();
    }

    static String tag(ItemStack item, String key) {
        // Returns null when the key is absent.
        return item.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(SCore.plugin, key), PersistentDataType.STRING);
    }

    static List<Item> drops(World w) {
        return w.getEntities().stream().filter(Item.class::isInstance).map(Item.class::cast).toList();
    }

    void start(String... files) throws Exception {
        TestServer.furnitureFiles(files);
        s = TestServer.start("world", "nether");
        w = s.getWorld("world");
        p = s.addPlayer("Alex", new Location(w, 0, 64, 0));
    }

    boolean cached(FurniturePlaced fp) {
        return FurniturePlacedManager.getInstance().getByEntity(fp.getEntity()).isPresent();
    }

    @Test
    void usageSavedOnTheEntityCountsDownThenBreaks() throws Exception {
        start("lamp.yml", "");
        FurniturePlaced unlimited = place(w, 0.5, "lamp");
        ItemDisplay d = TestServer.display(w, 2.5, 64, 0.5, 0, "lamp");
        // The usage is written through a wrapper that is not cached, so the cached one made next
        // must read it from the entity.
        new FurniturePlaced(d).setUsage(2);
        FurniturePlacedManager.getInstance().cacheEntity(d);
        FurniturePlaced fp = FurniturePlacedManager.getInstance().getByEntity(d).orElseThrow();
        fp.changeUsage(-1);
        // A fresh wrapper reads 1, which shows the decrement was stored on the entity.
        assertEquals(1, new FurniturePlaced(d).getUsage());
        fp.changeUsage(-1);
        // At zero the display is removed and no item drops: only the player and the other lamp
        // remain.
        assertEquals(List.of(p, unlimited.getEntity()), w.getEntities());
        assertFalse(cached(fp));

        // A lamp with no usage set stays at -1 and is not broken by decrements.
        unlimited.changeUsage(-3);
        assertEquals(-1, new FurniturePlaced(unlimited.getEntity()).getUsage());
        assertTrue(unlimited.getEntity().isValid());
        // applyUsage sets the value outright.
        unlimited.applyUsage(4);
        assertEquals(4, new FurniturePlaced(unlimited.getEntity()).getUsage());
    }

    public static class Canceller implements Listener {
        final List<Event> got = new ArrayList<>();
        FurniturePlaced target;

        @EventHandler
        public void onBreak(FurnitureBreakEvent e) {
            got.add(e);
            // Every event is recorded in arrival order, but only the target's events are
            // cancelled.
            e.setCancelled(e.getFurniturePlaced() == target);
        }

        @EventHandler
        public void onPlace(FurniturePlaceEvent e) {
            got.add(e);
            e.setCancelled(e.getFurniturePlaced() == target);
        }
    }

    @Test
    void cancelledBreakEventStopsEverythingAndPlaceEventReachesListenersToo() throws Exception {
        start("lamp.yml", "");
        FurniturePlaced fp = place(w, 0.5, "lamp");
        Canceller c = new Canceller();
        c.target = fp;
        s.getPluginManager().registerEvents(c, MyFurniture.plugin);
        fp.breakFurniture(p, true, null, NATURAL);
        // The break event comes first and names the breaking player.
        assertSame(p, ((FurnitureBreakEvent) c.got.get(0)).getPlayer());
        // Cancelling it leaves the display in the world and in the cache, with no drop.
        assertTrue(fp.getEntity().isValid() && cached(fp));
        assertTrue(drops(w).isEmpty());

        FurniturePlaceEvent pe = new FurniturePlaceEvent(p, fp, null);
        Bukkit.getPluginManager().callEvent(pe);
        assertSame(pe, c.got.get(1));
        assertTrue(pe.isCancelled());
    }

    static Entity chest(World w, UUID owner) {
        // A chest minecart is tied to a furniture by storing the display's UUID as a string under
        // MF-CHEST.
        Entity e = w.spawnEntity(new Location(w, 0.5, 64, 0.5), EntityType.CHEST_MINECART);
        e.getPersistentDataContainer().set(new NamespacedKey(SCore.plugin, "MF-CHEST"), PersistentDataType.STRING, owner.toString());
        return e;
    }

    @Test
    void brokenOnTheGroundDropsTheItemAndRemovesDisplayHologramAndChest() throws Exception {
        start("chair.yml", "hologram: [Chair]\n");
        FurniturePlaced fp = place(w, 0.5, "chair");
        fp.updateHologram();
        Entity other = chest(w, UUID.randomUUID());
        // This chest belongs to the chair, so breaking the chair must remove it, while the other
        // chest stays.
        chest(w, fp.getEntity().getUniqueId());
        fp.breakFurniture(p, true, null, NATURAL);
        Item drop = drops(w).get(0);
        // The hologram is gone too, since only the player, the unrelated chest and the drop
        // remain.
        assertEquals(List.of(p, other, drop), w.getEntities());
        assertEquals("chair", tag(drop.getItemStack(), "MF-ID"));
        assertFalse(cached(fp));
    }

    @Test
    void inventoryDropTypeFallsBackToTheGroundAndNoDropMeansNothing() throws Exception {
        start("box.yml", "dropType: ADD_IN_INVENTORY\n", "fixed.yml", "dropWhenBroken: false\n");
        place(w, 0.5, "box").breakFurniture(p, true, null, NATURAL);
        // The first box goes into the empty inventory at slot 0.
        assertEquals("box", tag(p.getInventory().getItem(0), "MF-ID"));
        assertTrue(drops(w).isEmpty());
        // With no player, the item drops on the ground.
        place(w, 0.5, "box").breakFurniture(null, true, null, NATURAL);
        assertEquals(1, drops(w).size());
        // Slot 0 holds the first box and slots 1 to 35 get stone. The inventory is then full, so
        // the third box drops too.
        for (int i = 1; i < 36; i++) p.getInventory().setItem(i, new ItemStack(Material.STONE));
        place(w, 0.5, "box").breakFurniture(p, true, null, NATURAL);
        assertEquals(2, drops(w).size());
        // With dropWhenBroken set to false, no item is given.
        place(w, 0.5, "fixed").breakFurniture(p, true, null, NATURAL);
        assertEquals(2, drops(w).size());
    }

    @Test
    void outsideTheWhitelistedWorldsThePlayerIsToldAndNothingBreaks() throws Exception {
        start("lamp.yml", "");
        // The config is written after start, so resetInstance is needed for the whitelist to take
        // effect.
        Files.writeString(Path.of("plugins/MyFurniture/config.yml"), "whitelistedWorlds: [world]\n");
        GeneralConfig.getInstance().resetInstance();
        FurniturePlaced fp = place(s.getWorld("nether"), 0.5, "lamp");
        fp.breakFurniture(p, true, null, NATURAL);
        // Only the message is sent, and the display and cache are untouched.
        assertEquals(List.of("You can't break furniture in this world."), p.getMessages());
        assertTrue(fp.getEntity().isValid() && cached(fp));
    }

    @Test
    void furnitureWhoseFileIsGoneIsJustRemoved() throws Exception {
        start("lamp.yml", "");
        FurniturePlaced fp = place(w, 0.5, "lamp");
        Files.delete(Path.of("plugins/MyFurniture/furniture/lamp.yml"));
        // After the reload the lamp id is unknown, while its display stays placed and cached.
        FurnitureManager.getInstance().loadObjects();
        fp.breakFurniture(p, true, null, NATURAL);
        assertEquals(List.of(p), w.getEntities());
        assertFalse(cached(fp));
        // A display that was never cached is removed the same way.
        new FurniturePlaced(TestServer.display(w, 0.5, 64, 0.5, 0, "lamp")).breakFurniture(p, true, null, NATURAL);
        assertEquals(List.of(p), w.getEntities());
    }

    @Test
    void itemCarriesMaterialModelNameIdAndOwner() throws Exception {
        start("lamp.yml", "name: Lamp\ndisplay: {material: STONE, customModelData: 7, itemModel: 'mf:lamp'}\n");
        FurniturePlaced fp = place(w, 0.5, "lamp");
        ItemStack item = fp.createItem().getItem();
        var m = item.getItemMeta();
        assertEquals(Material.STONE, item.getType());
        assertEquals("Lamp", m.getDisplayName());
        assertEquals(7, m.getCustomModelData());
        assertEquals("mf:lamp", m.getItemModel().toString());
        assertEquals("lamp", tag(item, "MF-ID"));
        // createItem carries no owner tag.
        assertNull(tag(item, "MF-OWNER"));
        String owner = p.getUniqueId().toString();
        assertEquals(owner, tag(fp.buildFurnitureItem(p.getUniqueId()).getItem(), "MF-OWNER"));
        Location at = new Location(w, 3, 64, 3);
        fp.dropItem(at);
        assertEquals(at, drops(w).get(0).getLocation());
        // The dropped item is expected to carry Alex's UUID as owner, like the item built above.
        assertEquals(owner, tag(drops(w).get(0).getItemStack(), "MF-OWNER"));
    }
}
