/*
 * Checks how a placed furniture keeps and shows its data: variable updates, saving them on the
 * entity, placeholders and description lines, the hologram display, the editor menus and the
 * lookup of loop activators. Before each test a fresh server starts with two furniture files and a
 * player named Alex joins at the origin. The jar has a hologram, two variables and a LOOP
 * activator, and the pot has only a click activator. Pieces come from
 * PlacedFurnitureBreakTest.place, called with different x values when a test needs two of them.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import static com.solviren.myfurniture.furniture.placedfurniture.PlacedFurnitureBreakTest.place;
import static com.solviren.score.utils.emums.VariableUpdateType.MODIFICATION;
import static com.solviren.score.utils.emums.VariableUpdateType.SET;
import static org.junit.jupiter.api.Assertions.*;

import com.solviren.myfurniture.TestServer;
import com.solviren.myfurniture.furniture.FurnitureManager;
import com.solviren.score.features.custom.variables.update.group.VariableUpdateGroupFeature;
import com.solviren.score.features.custom.variables.update.variable.VariableUpdateFeature;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PlacedFurnitureDataTest {
    World w;
    Player p;

    @BeforeEach
    void start() throws Exception {
        // COUNT starts as a number and LABEL as text, which is what makes MODIFICATION add in one
        // case and append in the other.
        TestServer.furnitureFiles("jar.yml", "hologram: ['Count: %var_COUNT%']\nvariables: {COUNT: 0, LABEL: jam}\n"
                + "activators: {spin: {option: LOOP}}\n", "pot.yml", "activators: {click: {option: PLAYER_CLICK}}\n");
        Server s = TestServer.start("world");
        w = s.getWorld("world");
        p = s.addPlayer("Alex", new Location(w, 0, 64, 0));
    }

    @Test
    void updateVariableAddsNumbersAppendsTextAndSetReplaces() {
        FurniturePlaced fp = place(w, 0.5, "jar");
        // Lowercase names still reach COUNT and LABEL; the numeric sum is kept as a double, so 0 +
        // 2 gives "2.0", while SET stores "5" exactly as written.
        assertEquals("2.0", fp.updateVariable("count", "2", MODIFICATION));
        assertEquals("jamx", fp.updateVariable("label", "x", MODIFICATION));
        assertEquals("5", fp.updateVariable("count", "5", SET));
    }

    @Test
    void updatedVariablesAreSavedAndPlaceholderAndDescriptionShowThem() {
        FurniturePlaced fp = place(w, 0.5, "jar"), none = place(w, 3.5, "jar");
        fp.getInternalData().setOwnerUUID(p.getUniqueId());
        fp.setUsage(4);
        // Both updates run together: COUNT goes from 0 to 3.0, and LABEL's "%usage%" is resolved
        // through the placeholder before it is stored, so it becomes "4".
        fp.updateVariables(new VariableUpdateGroupFeature(Map.of(
                "a", new VariableUpdateFeature("a", "COUNT", MODIFICATION, "3"),
                "b", new VariableUpdateFeature("b", "LABEL", SET, "%usage%"))), p, fp.getPlaceholder());
        // A second FurniturePlaced built on the same entity reads the values back, so the update
        // must have been written to the entity and not just held in fp.
        assertEquals(Map.of("COUNT", "3.0", "LABEL", "4"), new FurniturePlaced(fp.getEntity()).getInternalData().getVariables());
        assertEquals("Alex 4 3.0", fp.getPlaceholder().replacePlaceholder("%owner% %usage% %var_COUNT%"));
        // The description order is ID, block location (x 0.5 shows as 0), owner name, usage, then
        // the variable map.
        assertEquals(List.of("§7ID: §fjar", "§7Location: §fworld 0 64 0", "§7Owner: §fAlex", "§7Usage: §f4",
                "§7Variables: §f{COUNT=3.0, LABEL=4}"), fp.getDescription());
        // Index 2 is the owner line; a piece with no owner UUID gets the red No Owner text.
        assertEquals("§7Owner: §cNo Owner", none.getDescription().get(2));
    }

    List<TextDisplay> holograms() {
        return w.getEntities().stream().filter(TextDisplay.class::isInstance).map(TextDisplay.class::cast).toList();
    }

    @Test
    void hologramShowsOneUpdatedTextDisplayAboveUntilRemoval() {
        FurniturePlaced fp = place(w, 0.5, "jar");
        fp.updateHologram();
        assertEquals("Count: 0", holograms().get(0).getText());
        fp.updateVariable("count", "2", MODIFICATION);
        fp.updateHologram();
        // A second update rewrites the one display instead of spawning another.
        assertEquals(1, holograms().size());
        TextDisplay holo = holograms().get(0);
        assertEquals("Count: 2.0", holo.getText());
        Location at = holo.getLocation();
        assertTrue(at.getY() > 64 && at.getX() == 0.5 && at.getZ() == 0.5);
        fp.removeFurniture();
        assertTrue(holograms().isEmpty());
    }

    List<ItemStack> icons() {
        return Arrays.stream(p.getOpenInventory().getContents()).filter(Objects::nonNull).toList();
    }

    @Test
    void editorsShowEachPlacedFurnitureAsItsIconWithItsDescription() {
        FurniturePlaced jar = place(w, 0.5, "jar"), pot = place(w, 3.5, "pot");
        jar.openBackEditor(p);
        List<List<String>> lore = icons().stream().map(i -> i.getItemMeta().getLore()).toList();
        assertEquals(FurniturePlacedManager.getInstance().getObjects().size(), lore.size());
        assertTrue(lore.containsAll(List.of(jar.getDescription(), pot.getDescription())));
        pot.openEditor(p);
        assertEquals(1, icons().size());
        assertEquals("pot", icons().get(0).getItemMeta().getDisplayName());
        assertEquals(pot.getDescription(), icons().get(0).getItemMeta().getLore());
    }

    @Test
    void loopActivatorsAreFoundOnlyInALoadedFurnitureWithOne() throws Exception {
        FurniturePlaced jar = place(w, 0.5, "jar");
        assertTrue(jar.hasLoopActivators());
        assertFalse(place(w, 3.5, "pot").hasLoopActivators());
        Files.delete(Path.of("plugins/MyFurniture/furniture/jar.yml"));
        FurnitureManager.getInstance().loadObjects();
        // The placed jar looks up its definition at call time, so once jar.yml is gone and the
        // manager reloads, no LOOP activator is found.
        assertFalse(jar.hasLoopActivators());
    }
}
