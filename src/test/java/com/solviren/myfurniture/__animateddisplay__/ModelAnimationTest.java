/*
 * Tests loading an animated model from JSON and playing it in a running server. Each test writes
 * its JSON into a fresh temporary directory through load, which returns the loader so its bones
 * and animations can be inspected or handed to an AnimationPlayer. The player test spawns the
 * displays at a location, then advances the shared server tick by tick and compares entity
 * locations and rotations with the keyframes of MODEL. displays gathers the spawned entities keyed
 * by custom model data, so each bone's display can be found again after play, removal and reset.
 */
package com.solviren.myfurniture.__animateddisplay__;

import static org.junit.jupiter.api.Assertions.*;

import com.solviren.myfurniture.__animateddisplay__.tryy.*;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.ItemDisplay;
import org.joml.Quaternionf;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.ServerMain;

class ModelAnimationTest {
    /**
     * Bone "bone" lists two parents. The top timeline has two identical keyframes, while bone5
     * moves through three.
     */
    static final String MODEL = """
            {"rotationMode": "smooth", "bones": [
              {"name": "top", "boneType": "normal", "parents": [], "pos": [0, 1, 0], "rot": [0, 0, 0]},
              {"name": "bone5", "boneType": "head", "parents": ["top"], "pos": [1, 2, 3], "rot": [0, 0, 0]},
              {"name": "bone7", "boneType": "normal", "parents": ["top"], "pos": [0, 1.5, 0], "rot": [0, 90, 0]},
              {"name": "bone", "boneType": "locator", "parents": ["bone5", "top"], "pos": [0, 0, 0], "rot": [0, 0, 0]}],
             "animations": [{"name": "wave", "loopMode": "once", "animType": "normal", "length": 2, "maxDistance": 32,
              "bones": {
               "bone5": {"keyframes": [{"pos": [0, 0, 0], "rot": [0, 0, 0]}, {"pos": [0, 1, 0], "rot": [0, 0, 90]},
                                       {"pos": [1, 1, 0], "rot": [0, 0, 180]}]},
               "top": {"keyframes": [{"pos": [0, 1, 0], "rot": [0, 0, 0]}, {"pos": [0, 1, 0], "rot": [0, 0, 0]}]}}}]}
            """;
    /**
     * Started once for the whole class, so entities left by one test stay in its worlds for the
     * next.
     */
    static Server server;
    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        server = ServerMain.start();
    }

    /**
     * Every call overwrites the same model.json in the per-test directory.
     */
    AnimationModelLoader load(String json) throws Exception {
        Path file = dir.resolve("model.json");
        Files.writeString(file, json);
        AnimationModelLoader loader = new AnimationModelLoader();
        loader.load(file.toString());
        return loader;
    }

    /** The item displays in the world by custom model data. */
    static Map<Integer, ItemDisplay> displays(World world) {
        // Every entity in the world is cast, so any entity other than an item display fails the
        // cast. toMap throws if two displays share custom model data.
        return world.getEntities().stream().map(ItemDisplay.class::cast).peek(d -> assertEquals(Material.WHITE_DYE, d.getItemStack().getType()))
                .collect(Collectors.toMap(d -> d.getItemStack().getItemMeta().getCustomModelData(), d -> d));
    }

    @Test
    void loadsBonesAndMovingKeyframes() throws Exception {
        AnimationModelLoader loader = load(MODEL);
        // The expected order is the file order, so the bone map must keep insertion order.
        assertEquals(List.of("top", "bone5", "bone7", "bone"), List.copyOf(loader.getBones().keySet()));
        Bone bone = loader.getBones().get("bone"), bone7 = loader.getBones().get("bone7");
        assertEquals(BoneType.LOCATOR, bone.getType());
        assertEquals(List.of("bone5", "top"), bone.getParents());
        assertEquals(1.5, bone7.getPosition().getY());
        assertEquals(90, bone7.getRotation().getY());
        Animation wave = loader.getAnimations().get("wave");
        // Only bone5 is expected: the top timeline, whose two keyframes are equal, is not kept.
        assertEquals(List.of("bone5"), List.copyOf(wave.getKeyFrames().keySet()));
        KeyFrame second = wave.getKeyFrames().get("bone5").get(1);
        // List.equals compares boxed types, so getY is checked as a Double and getZ as a Float.
        assertEquals(List.of(1.0, 90f), List.of(second.getPosition().getY(), second.getRotation().getZ()));
        assertEquals(3, wave.getKeyFrames().get("bone5").size());
    }

    @Test
    void missingOrBrokenFileIsReported() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The loader reports failures on standard error instead of throwing, so the stream is
        // captured here and restored in finally.
        System.setErr(new PrintStream(out, true));
        try {
            new AnimationModelLoader().load(dir.resolve("none.json").toString());
            assertTrue(out.toString().contains("FileNotFoundException"));
            // A truncated document leaves the bone map empty.
            assertTrue(load("{\"rotationMode\": \"smooth\", \"bones\": [").getBones().isEmpty());
            assertTrue(out.toString().contains("JsonEOFException"));
        } finally {
            System.setErr(err);
        }
    }

    @Test
    void spawnPlayRemoveReset() throws Exception {
        World world = server.getWorld("world");
        AnimationPlayer player = new AnimationPlayer(load(MODEL));
        player.spawn(new Location(world, 10, 64, 20, 45, 10));
        Map<Integer, ItemDisplay> spawned = displays(world);
        // The four bones in MODEL give three displays.
        assertEquals(List.of(3, 5, 9), spawned.keySet().stream().sorted().toList());
        Map<Integer, Location> spawnedAt = spawned.values().stream().collect(Collectors.toMap(
                d -> d.getItemStack().getItemMeta().getCustomModelData(), ItemDisplay::getLocation));
        ItemDisplay bone5 = spawned.get(5), top = spawned.get(9);
        assertEquals(0, new Location(world, 10.5, 64.913, 19.5).distance(top.getLocation()), 1e-9); // spawn place + offset

        // An unknown name changes nothing: bone5 keeps its spawn location after two ticks.
        player.play("unknown");
        server.tick(2);
        assertEquals(spawnedAt.get(5), bone5.getLocation());

        player.play("wave");
        // Expected bone5 positions are the spawn point (10, 64, 20) plus each keyframe pos. For
        // example, keyframe 2 at (1, 1, 0) gives (11, 65, 20). Neither the bone's own pos nor the
        // spawn yaw enters, and row 0 is never checked.
        double[][] at = {{10, 64, 20}, {10, 65, 20}, {11, 65, 20}};
        for (int i = 1; i < 3; i++) { // keyframes 0 and 1 both run on the first tick
            server.tick(1);
            Location l = bone5.getLocation();
            assertArrayEquals(at[i], new double[] {l.getX(), l.getY(), l.getZ()}, 1e-9, "keyframe " + i);
            // Keyframe 1 (z 90) is expected as a right rotation of −90° about Z, and keyframe 2 (z
            // 180) as −180°. Both are compared with a 1e-6 tolerance.
            Quaternionf expected = new Quaternionf().rotateZ((float) Math.toRadians(-90 * i));
            assertTrue(expected.equals(bone5.getTransformation().getRightRotation(), 1e-6f), "keyframe " + i);
        }
        // top does not move because its timeline was dropped at load.
        assertEquals(spawnedAt.get(9), top.getLocation());

        player.play("wave");
        player.removeAll();
        server.tick(3); // the keyframes leave the removed displays out of the world
        assertTrue(world.getEntities().isEmpty());
        // reset spawns new entities at the first spawn locations, and bone5's old entity is not
        // among them.
        player.reset();
        Map<Integer, ItemDisplay> respawned = displays(world);
        assertEquals(spawnedAt, respawned.values().stream().collect(Collectors.toMap(
                d -> d.getItemStack().getItemMeta().getCustomModelData(), ItemDisplay::getLocation)));
        assertFalse(respawned.containsValue(bone5));
    }
}
