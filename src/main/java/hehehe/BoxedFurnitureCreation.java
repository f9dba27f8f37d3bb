package hehehe;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.joml.Vector3f;

/**
 * A display furniture hit by the boxes of its file (id: from/to corners relative to the furniture),
 * turned with the entity's yaw.
 */
public class BoxedFurnitureCreation extends DisplayFurnitureCreation {
    private final ConfigurationSection boxes;

    public BoxedFurnitureCreation(ConfigurationSection boxes) {
        this.boxes = boxes;
    }

    @Override
    public List<CustomBoundingBox> getBoundingBoxes() {
        List<CustomBoundingBox> list = new ArrayList<>();
        Location location = getItemDisplay().getLocation();
        for (String id : boxes.getKeys(false)) {
            CustomBoundingBox box = new CustomBoundingBox(corner(id + ".from"), corner(id + ".to"), id);
            // Yaw 0 faces +Z and grows clockwise seen from above, the opposite way of rotateY
            box.rotateY((float) -Math.toRadians(location.getYaw()));
            box.translate(location.getX(), location.getY(), location.getZ());
            list.add(box);
        }
        return list;
    }

    private Vector3f corner(String path) {
        List<String> xyz = boxes.getStringList(path);
        return new Vector3f(Float.parseFloat(xyz.get(0)), Float.parseFloat(xyz.get(1)), Float.parseFloat(xyz.get(2)));
    }
}
