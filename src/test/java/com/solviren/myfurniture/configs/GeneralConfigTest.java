/*
 * Tests that GeneralConfig reads config.yml from the plugin folder, renames old keys, writes back
 * every setting, and validates worlds and the display transform. load writes the YAML, resets the
 * singleton and fetches a new instance, so each call rereads the file. The server is started
 * first, because world names are checked against its worlds and the rejected one is logged through
 * its logger.
 */
package com.solviren.myfurniture.configs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solviren.myfurniture.TestServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ItemDisplay;
import org.junit.jupiter.api.Test;

class GeneralConfigTest {
    /**
     * The path is relative to the working directory, so all tests share one file and each load
     * overwrites it.
     */
    private final File file = new File("plugins/MyFurniture/config.yml");

    private GeneralConfig load(String yaml) throws Exception {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yaml);
        GeneralConfig.getInstance().resetInstance();
        return GeneralConfig.getInstance();
    }

    @Test
    void oldKeysAreConvertedAndEverySettingIsSaved() throws Exception {
        TestServer.furnitureFiles();
        Server server = TestServer.start("world");
        List<String> logged = new ArrayList<>();
        // Collects the logger's messages so the rejected world can be found.
        server.getLogger().addHandler(new Handler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        GeneralConfig config = load("premium-enable-cooldown-for-op: false\nsilentEBGive: true\nwhitelistedWorlds: [world, nowhere]\n");

        YamlConfiguration saved = YamlConfiguration.loadConfiguration(file);
        // Both old keys come back under their new names, keeping their values.
        assertEquals(false, saved.get("premiumEnableCooldownForOp"));
        assertEquals(true, saved.get("silentGive"));
        assertFalse(saved.contains("premium-enable-cooldown-for-op") || saved.contains("silentEBGive"));
        // Every Setting, including those absent from the input, must appear in the saved file
        // under its enum name.
        for (GeneralConfig.Setting setting : GeneralConfig.Setting.values()) assertTrue(saved.contains(setting.name()), setting.name());
        // nowhere is not a loaded world, so it is dropped and logged.
        assertEquals(List.of("world"), config.getWhitelistedWorlds());
        assertTrue(logged.stream().anyMatch(m -> m.contains("Invalid world: nowhere")));
    }

    @Test
    void packUrlAndDisplayTransformFollowTheSettings() throws Exception {
        TestServer.furnitureFiles();
        TestServer.start("world");
        GeneralConfig config = load("config_12_04_2024: true\n");
        // With only the first key set, the pack URL is empty, the transform is NONE and no worlds
        // are whitelisted.
        assertEquals("", config.getTexturesPackUrl());
        assertEquals(ItemDisplay.ItemDisplayTransform.NONE, config.getDisplayDefaultTransform());
        assertTrue(config.getWhitelistedWorlds().isEmpty());

        // The given URL is returned once self-hosting is turned off.
        config = load("config_12_04_2024: true\nselfHostPack: false\ntexturesPackUrl: http://localhost/pack.zip\ndisplayDefaultTransform: head\n");
        assertEquals("http://localhost/pack.zip", config.getTexturesPackUrl());
        assertEquals(ItemDisplay.ItemDisplayTransform.HEAD, config.getDisplayDefaultTransform());
        // An unknown transform name falls back to NONE.
        assertEquals(ItemDisplay.ItemDisplayTransform.NONE, load("config_12_04_2024: true\ndisplayDefaultTransform: hed\n").getDisplayDefaultTransform());

        System.setProperty("standin.version", "1.19.2");
        TestServer.start("world");
        // Under the server version set through the property, the transform getter returns null
        // even for a valid name.
        assertNull(load("config_12_04_2024: true\ndisplayDefaultTransform: head\n").getDisplayDefaultTransform());
        System.clearProperty("standin.version");
    }
}
