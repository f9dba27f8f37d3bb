/*
 * Reads the plugin's config.yml through the Config base class and shares it through a lazily
 * created single instance. converter renames older keys once, guarded by a marker key. load reads
 * typed settings under the Setting enum names with defaults, then derives three fields: a display
 * transform (only on 1.19.4 and later), the configured world names that resolve to a world, and a
 * textures pack address that is empty when self-hosting.
 */
package com.solviren.myfurniture.configs;

import com.solviren.myfurniture.MyFurniture;
import com.solviren.score.SCore;
import com.solviren.score.config.Config;
import com.solviren.score.usedapi.AllWorldManager;
import com.solviren.score.utils.obfuscation.KeepMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ItemDisplay;

public class GeneralConfig extends Config {

    private static GeneralConfig instance;

    /**
     * Each constant's name() is used as its config key, so renaming a constant changes which key
     * in config.yml is read.
     */
    public enum Setting {
        premiumEnableCooldownForOp,
        
        checkVersionMsg,
        giveLimit,
        silentGive,
        displayDefaultPitch,
        displayDefaultScale,
        downloadAndExtractAtNextRestart,
        maxFurniturePlacedUsingCommand,
        selfHostPack
    }

    /**
     * Rebuilt on every load and holds only names that resolved to a world.
     */
    private List<String> whitelistedWorlds;
    /**
     * Stays null on servers older than 1.19.4, because load only assigns it on that branch.
     */
    private ItemDisplay.ItemDisplayTransform displayDefaultTransform;
    private String texturesPackUrl;

    /**
     * Each new instance, including one made by resetInstance, passes config.yml to the base class
     * and runs its setup with the plugin.
     */
    public GeneralConfig() {
        super("config.yml");
        super.setup(MyFurniture.plugin);
    }

    @KeepMethod
    public boolean converter(FileConfiguration fileConfiguration) {
        if (!fileConfiguration.contains("config_12_04_2024")) {
            fileConfiguration.set("config_12_04_2024", true);
            fileConfiguration.set("premiumEnableCooldownForOp", fileConfiguration.get("premium-enable-cooldown-for-op", true));
            fileConfiguration.set("premium-enable-cooldown-for-op", null);

            // The default here is true, while load defaults silentGive to false. A file without
            // either key that goes through this branch therefore ends up with silentGive set to
            // true.
            fileConfiguration.set("silentGive", fileConfiguration.get("silentEBGive", true));
            fileConfiguration.set("silentEBGive", null);

            return true;
        } else return false;
    }

    @KeepMethod
    @Override
    public void load() {
        loadBooleanSetting(Setting.premiumEnableCooldownForOp.name(), true);
        loadBooleanSetting(Setting.checkVersionMsg.name(), true);
        loadIntSetting(Setting.giveLimit.name(), 100);
        loadBooleanSetting(Setting.silentGive.name(), false);
        loadIntSetting(Setting.displayDefaultPitch.name(), 90);
        loadDoubleSetting(Setting.displayDefaultScale.name(), 1.0);
        loadIntSetting(Setting.maxFurniturePlacedUsingCommand.name(), 500);

        loadBooleanSetting(Setting.downloadAndExtractAtNextRestart.name(), true);
        loadBooleanSetting(Setting.selfHostPack.name(), true);

        if (SCore.is1v19v4Plus()) {
            try {
                // The value is upper-cased, so "fixed" matches FIXED, and a missing key gives
                // NONE. An unknown name throws IllegalArgumentException, which is caught below.
                displayDefaultTransform = ItemDisplay.ItemDisplayTransform.valueOf(config.getString("displayDefaultTransform", "NONE").toUpperCase());
            } catch (IllegalArgumentException e) {
                MyFurniture.plugin.getServer().getLogger().severe("[MyFurniture] Invalid displayDefaultTransform: " + config.getString("displayDefaultTransform") + ", NONE is used");
                displayDefaultTransform = ItemDisplay.ItemDisplayTransform.NONE;
            }
        }

        // A fresh list on each load, so worlds removed from the file do not linger after a reload.
        whitelistedWorlds = new ArrayList<>();
        for (String worldName : config.getStringList("whitelistedWorlds")) {
            // Names that do not resolve are logged and skipped. For example, [world, typo] keeps
            // only world when no world named typo exists.
            Optional<World> worldOptional = AllWorldManager.getWorld(worldName);
            if (worldOptional.isPresent()) whitelistedWorlds.add(worldName);
            else {
                MyFurniture.plugin.getServer().getLogger().severe("[MyFurniture] Invalid world: " + worldName + " in the option whitelistedWorlds");
            }
        }

        if (!whitelistedWorlds.isEmpty()) {
            MyFurniture.plugin.getServer().getLogger().info("[ExecutableBlocks] ExecutableBlocks is enabled only in the worlds: ");
            for (String worldName : whitelistedWorlds) {
                MyFurniture.plugin.getServer().getLogger().info("[ExecutableBlocks] " + worldName);
            }
        }

        // Reads the value stored by loadBooleanSetting above, so this must come after it.
        if (getBooleanSetting(Setting.selfHostPack.name())) {
            texturesPackUrl = "";
        } else {
            texturesPackUrl = config.getString("texturesPackUrl", "https://resources.example/MyFurniture-pack/raw/main/MyFurniture_Pack.zip");
        }
    }

    // Method to get the only instance of class GeneralConfig
    public static GeneralConfig getInstance() {
        if (GeneralConfig.instance == null)
            GeneralConfig.instance = new GeneralConfig();
        return GeneralConfig.instance;
    }

    // Method to reset the only instance of class GeneralConfig
    public void resetInstance() {
        // Replaces the shared instance with a newly built one. Anyone still holding the old object
        // keeps its old values, while getInstance returns the new one.
        GeneralConfig.instance = new GeneralConfig();
    }

    public List<String> getWhitelistedWorlds() {
        return whitelistedWorlds;
    }

    public ItemDisplay.ItemDisplayTransform getDisplayDefaultTransform() {
        return displayDefaultTransform;
    }

    public String getTexturesPackUrl() {
        return texturesPackUrl;
    }

    public void setWhitelistedWorlds(List<String> whitelistedWorlds) {
        this.whitelistedWorlds = whitelistedWorlds;
    }

    public void setDisplayDefaultTransform(ItemDisplay.ItemDisplayTransform displayDefaultTransform) {
        this.displayDefaultTransform = displayDefaultTransform;
    }

    public void setTexturesPackUrl(String texturesPackUrl) {
        this.texturesPackUrl = texturesPackUrl;
    }
}
