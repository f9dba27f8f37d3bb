/*
 * Holds the item display behind a placed furniture: load must run first to store the entity, since
 * every other method uses it. remove deletes that entity and ignores the location; this base class
 * reports no boxes and sends no packets, and subclasses override both.
 */
package hehehe;

import com.solviren.myfurniture.configs.GeneralConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.Player;
import org.bukkit.util.Transformation;
import org.joml.Vector3f;

/**
 * A furniture shown by one item display, with no box.
 */
public class DisplayFurnitureCreation extends FurnitureCreation {
    private ItemDisplay itemDisplay;

    @Override
    public void load(Entity mainEntity) {
        this.itemDisplay = (ItemDisplay) mainEntity;
    }

    @Override
    public void remove(Location location) {
        itemDisplay.remove();
    }

    @Override
    public List<CustomBoundingBox> getBoundingBoxes() {
        return new ArrayList<>();
    }

    /**
     * Applies the general config's display transform, scale and pitch.
     */
    public void applyDisplayFeatures(DisplayFeatures displayFeatures, Location location) {
        // The general config settings apply to every furniture alike; the display transform
        // changes only when one is configured.
        GeneralConfig config = GeneralConfig.getInstance();
        if (config.getDisplayDefaultTransform() != null)
            itemDisplay.setItemDisplayTransform(config.getDisplayDefaultTransform());

        Transformation transformation = itemDisplay.getTransformation();
        float scale = (float) config.getDoubleSetting(GeneralConfig.Setting.displayDefaultScale.name());
        // The scale is uniform on all three axes (1.5 gives 1.5, 1.5, 1.5) and replaces the old
        // scale, while the translation and both rotations are kept.
        itemDisplay.setTransformation(new Transformation(transformation.getTranslation(), transformation.getLeftRotation(),
                new Vector3f(scale), transformation.getRightRotation()));
        // Yaw follows the given location; pitch comes from the config.
        itemDisplay.setRotation(location.getYaw(), config.getIntSetting(GeneralConfig.Setting.displayDefaultPitch.name()));
    }

    /**
     * The ids of the client-side entities sent to that player.
     */
    public List<Integer> sendSpawnPackets(Player player) {
        return new ArrayList<>();
    }

    public ItemDisplay getItemDisplay() {
        return itemDisplay;
    }
}
