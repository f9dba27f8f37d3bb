/*
 * Each value is read once in the constructor and kept as an OptionalFeature; Furniture.buildItem
 * uses the material, custom model data and item model when it builds an item.
 */
package hehehe;

import com.solviren.score.features.types.BooleanFeature;
import com.solviren.score.features.types.OptionalFeature;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

/**
 * The display section of a furniture file. A missing value is empty.
 */
public class DisplayFeatures {
    private final OptionalFeature<Material> material;
    private final OptionalFeature<Integer> customModelData;
    private final OptionalFeature<String> itemModel;
    private final OptionalFeature<Integer> blockLight;
    private final OptionalFeature<Integer> skyLight;
    private final BooleanFeature glowing;
    private final OptionalFeature<Integer> glowColor;

    public DisplayFeatures(ConfigurationSection section) {
        if (section == null) section = new ConfigurationSection();
        String materialName = section.getString("material");
        // Upper-cased before valueOf, so oak_planks works; a name Material lacks throws
        // IllegalArgumentException.
        this.material = OptionalFeature.of(materialName == null ? null : Material.valueOf(materialName.toUpperCase()));
        this.customModelData = integer(section, "customModelData");
        // Empty when the key is absent, since getString returns null then.
        this.itemModel = OptionalFeature.of(section.getString("itemModel"));
        this.blockLight = integer(section, "blockLight");
        this.skyLight = integer(section, "skyLight");
        // Defaults to false, so unlike the other values it is never empty.
        this.glowing = new BooleanFeature(section.getBoolean("glowing", false));
        this.glowColor = integer(section, "glowColor");
    }

    /**
     * contains tells a missing key (empty) apart from a set one, and a set value that is not a
     * number reads as the default 0. E.g. blockLight: 12 gives 12, no blockLight gives empty,
     * blockLight: high gives 0.
     */
    private static OptionalFeature<Integer> integer(ConfigurationSection section, String path) {
        return OptionalFeature.of(section.contains(path) ? section.getInt(path, 0) : null);
    }

    public OptionalFeature<Material> getMaterial() {
        return material;
    }

    public OptionalFeature<Integer> getCustomModelData() {
        return customModelData;
    }

    public OptionalFeature<String> getItemModel() {
        return itemModel;
    }

    public OptionalFeature<Integer> getBlockLight() {
        return blockLight;
    }

    public OptionalFeature<Integer> getSkyLight() {
        return skyLight;
    }

    public BooleanFeature getGlowing() {
        return glowing;
    }

    public OptionalFeature<Integer> getGlowColor() {
        return glowColor;
    }
}
