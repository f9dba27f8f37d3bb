/*
 * Checks what a placed furniture shows each player: the real display entity, hidden or shown by
 * distance, and a packet-only entity whose spawn and destroy packets are recorded in the player's
 * channel list. It also checks the item, light and glow that applyFurniture copies from a
 * definition. start() runs inside each test instead of before it, so the version test can set its
 * property first.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import static com.solviren.myfurniture.furniture.placedfurniture.PlacedFurnitureBreakTest.place;
import static org.junit.jupiter.api.Assertions.*;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.wrapper.play.server.*;
import com.solviren.myfurniture.TestServer;
import com.solviren.myfurniture.configs.GeneralConfig;
import com.solviren.myfurniture.furniture.*;

import hehehe.PlayerSettings;

import java.nio.file.*;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class PlacedFurnitureDisplayTest {
    /**
     * From the trace in the first test, 10 is the display's view distance and 5 the packet
     * entity's: at 3 both show, at 7 the packet entity is destroyed, and at 20 the display is
     * hidden.
     */
    static final PlayerSettings NEAR = new PlayerSettings(10, 5);
    Server s;
    World w;
    Player p;
    List<?> sent;

    void start() throws Exception {
        // crate, the only piece with a hitbox, is used in the visibility tests; dark has no
        // settings, lamp sets every display field, and dim sets sky light and glow without a
        // colour.
        TestServer.furnitureFiles("crate.yml", "hitbox: {width: 1, height: 1}\n", "dark.yml", "",
                "lamp.yml", "display: {material: STONE, customModelData: 7, itemModel: 'mf:lamp', blockLight: 15, glowing: true, glowColor: 16711680}\n",
                "dim.yml", "display: {skyLight: 3, glowing: true}\n");
        s = TestServer.start("world");
        w = s.getWorld("world");
        p = s.addPlayer("Alex", new Location(w, 0, 64, 0));
        sent = (List<?>) PacketEvents.getAPI().getPlayerManager().getUser(p).getChannel();
    }

    /**
     * Returns the id of the latest spawn packet sent so far, or 0 if there is none.
     */
    int lastSpawned() {
        int id = 0;
        for (Object o : sent) if (o instanceof WrapperPlayServerSpawnEntity spawn) id = spawn.entityId();
        return id;
    }

    int[] lastDestroyed() {
        return ((WrapperPlayServerDestroyEntities) sent.get(sent.size() - 1)).entityIds();
    }

    @Test
    void displayAndPacketEntitiesFollowTheirViewDistances() throws Exception {
        start();
        FurniturePlaced fp = place(w, 0.5, "crate");
        Entity d = fp.getEntity();
        fp.updateVisibility(p, 3, NEAR);
        int id = lastSpawned();
        fp.updateVisibility(p, 7, NEAR);
        assertArrayEquals(new int[]{id}, lastDestroyed());
        fp.updateVisibility(p, 20, NEAR);
        assertTrue(p.canSee(d));
        s.tick(1);
        assertFalse(p.canSee(d));

        int count = sent.size();
        fp.updateVisibility(p, 40, null); // settings from the manager: 64, 32
        s.tick(1);
        assertTrue(p.canSee(d));
        // With null settings the manager's 64 and 32 apply: 40 is within 64 for the display but
        // past 32, so no packet is sent.
        assertEquals(count, sent.size());
        fp.updateVisibility(p, 20, null);
        assertInstanceOf(WrapperPlayServerSpawnEntity.class, sent.get(count));
    }

    @Test
    void hideFromAllAndUpdateForPlayerDestroyWhatWasSent() throws Exception {
        start();
        FurniturePlaced fp = place(w, 0.5, "crate");
        fp.updateVisibility(p, 3, NEAR);
        FurniturePlacedManager.getInstance().updateForPlayer(p);
        assertArrayEquals(new int[]{lastSpawned()}, lastDestroyed());
        fp.updateVisibility(p, 3, NEAR);
        fp.hideFromAll();
        int[] gone = lastDestroyed();
        assertArrayEquals(new int[]{lastSpawned()}, gone);
        fp.updateVisibility(p, 3, NEAR);
        assertNotEquals(gone[0], lastSpawned());
    }

    static Furniture furniture(String id) {
        return FurnitureManager.getInstance().getLoadedObjectWithID(id).orElseThrow();
    }

    @Test
    void appliedFurnitureGivesModelLightGlowAndTheGeneralDisplaySettings() throws Exception {
        start();
        Files.writeString(Path.of("plugins/MyFurniture/config.yml"),
                "displayDefaultTransform: FIXED\ndisplayDefaultScale: 2.0\ndisplayDefaultPitch: 45\n");
        GeneralConfig.getInstance().resetInstance();
        FurniturePlaced fp = place(w, 0.5, "dark");
        ItemDisplay d = (ItemDisplay) fp.getEntity();
        fp.applyFurniture(furniture("lamp"));
        var meta = d.getItemStack().getItemMeta();
        // On the default server version the item is PAPER carrying the item model, and the
        // configured STONE and model data 7 are dropped.
        assertEquals(Material.PAPER, d.getItemStack().getType());
        assertEquals("mf:lamp", meta.getItemModel().toString());
        assertFalse(meta.hasCustomModelData());
        // Block light 15 comes from lamp; the unset sky light shows as 7, as does dim's unset
        // block light below.
        assertEquals(new Display.Brightness(15, 7), d.getBrightness());
        assertTrue(d.isGlowing());
        assertEquals(Color.fromRGB(0xFF0000), d.getGlowColorOverride());
        assertEquals(ItemDisplay.ItemDisplayTransform.FIXED, d.getItemDisplayTransform());
        assertEquals(new Vector3f(2), d.getTransformation().getScale());
        assertEquals(45, d.getLocation().getPitch());

        fp.applyFurniture(furniture("dim"));
        assertEquals(new Display.Brightness(7, 3), d.getBrightness());
        assertTrue(d.isGlowing());
        // dim sets glowing without a colour, so lamp's colour override is cleared, not kept.
        assertNull(d.getGlowColorOverride());
        fp.applyFurniture(furniture("dark"));
        // dark has no display section, so the glow set by an earlier apply is turned off.
        assertFalse(d.isGlowing());
    }

    @Test
    void beforeOneTwentyOneFourTheItemHasTheMaterialAndModelData() throws Exception {
        // The version property is set only around start() and cleared at once, so later tests see
        // the default version.
        System.setProperty("standin.version", "1.20.4");
        start();
        System.clearProperty("standin.version");
        FurniturePlaced fp = place(w, 0.5, "dark");
        fp.applyFurniture(furniture("lamp"));
        var item = ((ItemDisplay) fp.getEntity()).getItemStack();
        assertEquals(Material.STONE, item.getType());
        assertEquals(7, item.getItemMeta().getCustomModelData());
        assertNull(item.getItemMeta().getItemModel());
    }
}
