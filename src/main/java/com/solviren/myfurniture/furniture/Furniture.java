/*
 * Reads one furniture definition from its YAML file at construction: name, interaction distance,
 * drop settings, display section, hologram lines and activators, each with a default when absent.
 * buildItem turns the definition into an item stack tagged in its persistent data with the
 * furniture id, owner and usage, and checkIfPlayerCanBreakAt checks the world whitelist from the
 * general config. The parsed configuration stays reachable through getConfigurationSection, which
 * FurnitureCreationFactory reads to choose boxes, a hitbox or the display alone.
 */
package com.solviren.myfurniture.furniture;

import com.solviren.myfurniture.MyFurniture;
import com.solviren.myfurniture.configs.GeneralConfig;
import com.solviren.myfurniture.configs.messages.Message;
import com.solviren.score.SCore;
import com.solviren.score.editor.NewGUIManager;
import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.custom.activators.group.ActivatorsFeature;
import com.solviren.score.features.custom.hologram.HologramFeature;
import com.solviren.score.features.types.BooleanFeature;
import com.solviren.score.features.types.OptionalFeature;
import com.solviren.score.menu.GUI;
import com.solviren.score.sobject.InternalData;
import com.solviren.score.sobject.SObject;
import com.solviren.score.splugin.SPlugin;
import com.solviren.score.utils.DropType;
import com.solviren.score.utils.obfuscation.KeepMethod;

import hehehe.DisplayFeatures;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * A furniture as its file under plugins/MyFurniture/furniture/ describes it; the id is the file name.
 */
public class Furniture extends SObject<Furniture, GUI, NewGUIManager<GUI>> {

    private final File file;
    /**
     * Path of the file relative to the manager's folder, as FurnitureManager sets it, e.g.
     * chairs/chair.yml.
     */
    private final String path;
    /**
     * The whole parsed file, kept for keys this class does not read itself, such as boundingBoxes
     * and hitbox.
     */
    private final FileConfiguration config;
    private final String name;
    private final OptionalFeature<Double> interactionDistance;
    private final BooleanFeature dropWhenBroken;
    private final BooleanFeature dropDebug;
    private final OptionalFeature<DropType> dropType;
    private final DisplayFeatures displayFeatures;
    private final HologramFeature hologramFeature;
    private final ActivatorsFeature activators;

    public Furniture(String id, File file, String path) {
        super(MyFurniture.plugin, id, FeatureSettingsSCore.FURNITUREPLACED);
        this.file = file;
        this.path = path;
        this.config = YamlConfiguration.loadConfiguration(file);
        // The name falls back to the id, so a file without a name shows its file name.
        this.name = config.getString("name", id);
        this.interactionDistance = OptionalFeature.of(config.getDouble("interactionDistance", 5));
        this.dropWhenBroken = new BooleanFeature(config.getBoolean("dropWhenBroken", true));
        this.dropDebug = new BooleanFeature(config.getBoolean("dropDebug", false));
        // Upper-cased before valueOf, so on_the_ground works; a name DropType lacks throws
        // IllegalArgumentException and the furniture is not built.
        this.dropType = OptionalFeature.of(DropType.valueOf(config.getString("dropType", "ON_THE_GROUND").toUpperCase()));
        // getConfigurationSection gives null when the file has no display section, and
        // DisplayFeatures is handed that null.
        this.displayFeatures = new DisplayFeatures(config.getConfigurationSection("display"));
        this.hologramFeature = new HologramFeature(config.getStringList("hologram"));
        this.activators = new ActivatorsFeature(config.getConfigurationSection("activators"));
    }

    public ItemStack buildItem(int amount, InternalData internalData) {
        // The amount is used as given; the material falls back to BASE_MATERIAL (paper) when the
        // display section sets none.
        ItemStack item = new ItemStack(displayFeatures.getMaterial().getValue().orElse(MyFurniture.BASE_MATERIAL), amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        // Model data and item model are set only when the file has them; otherwise the meta keeps
        // its own default.
        displayFeatures.getCustomModelData().getValue().ifPresent(meta::setCustomModelData);
        displayFeatures.getItemModel().getValue().ifPresent(s -> meta.setItemModel(NamespacedKey.fromString(s)));
        PersistentDataContainer data = meta.getPersistentDataContainer();
        // The keys live in SCore's namespace, not this plugin's; MF-ID is the same key
        // TestServer.display puts on item displays to mark them as placed furniture.
        data.set(new NamespacedKey(SCore.plugin, "MF-ID"), PersistentDataType.STRING, getId());
        if (internalData.getOwnerUUID() != null)
            data.set(new NamespacedKey(SCore.plugin, "MF-OWNER"), PersistentDataType.STRING, internalData.getOwnerUUID().toString());
        data.set(new NamespacedKey(SCore.plugin, "MF-USAGE"), PersistentDataType.INTEGER, internalData.getUsage());
        item.setItemMeta(meta);
        return item;
    }

    public boolean checkIfPlayerCanBreakAt(Player player, Location location, boolean showMessage) {
        List<String> worlds = GeneralConfig.getInstance().getWhitelistedWorlds();
        // An empty whitelist allows every world; otherwise only listed world names pass. E.g. with
        // the whitelist [world], a location in world_nether goes on to be refused.
        if (worlds.isEmpty() || worlds.contains(location.getWorld().getName())) return true;
        if (showMessage) {
            // The text comes from the messages.yml packed inside the plugin jar, read again on
            // each refused call.
            YamlConfiguration messages = YamlConfiguration.loadConfiguration(
                    new InputStreamReader(MyFurniture.plugin.getResource("messages.yml"), StandardCharsets.UTF_8));
            player.sendMessage(messages.getString(Message.NOT_WHITELISTED_WORLD.getName()));
        }
        return false;
    }

    public ItemStack getIconItem() {
        // One item built from a fresh InternalData, so owner and usage are that object's defaults.
        return buildItem(1, new InternalData());
    }

    public String getPath() {
        return path;
    }

    public OptionalFeature<Double> getInteractionDistance() {
        return interactionDistance;
    }

    public BooleanFeature getDropWhenBroken() {
        return dropWhenBroken;
    }

    public BooleanFeature getDropDebug() {
        return dropDebug;
    }

    public OptionalFeature<DropType> getDropType() {
        return dropType;
    }

    public DisplayFeatures getDisplayFeatures() {
        return displayFeatures;
    }

    public HologramFeature getHologramFeature() {
        return hologramFeature;
    }

    public ActivatorsFeature getActivators() {
        return activators;
    }

    @Override
    @KeepMethod
    public List<FeatureInterface> getFeatures() {
        return new ArrayList<>();
    }

    @Override
    @KeepMethod
    public String getParentInfo() {
        return null;
    }

    @Override
    public FileConfiguration getConfigurationSection() {
        return config;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    @KeepMethod
    public List<String> load(SPlugin sPlugin, ConfigurationSection configurationSection, boolean b) {
        return null;
    }

    @Override
    @KeepMethod
    public void save(ConfigurationSection configurationSection) {
    }

    @Override
    @KeepMethod
    public Furniture getValue() {
        return null;
    }

    @Override
    @KeepMethod
    public Furniture initItemParentEditor(GUI gui, int i) {
        return null;
    }

    @Override
    @KeepMethod
    public Furniture clone(FeatureParentInterface featureParentInterface) {
        // Builds a new instance from the same id, file and path, so the file is read again and
        // edits made since then show up; the argument is not used.
        return new Furniture(getId(), file, path);
    }
}
