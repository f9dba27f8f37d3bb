package hehehe;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.joml.Vector3f;

/**
 * A display furniture hit by one box of its width and height standing on it, and held on each
 * client by an invisible entity.
 */
public class HitboxFurnitureCreation extends DisplayFurnitureCreation {
    private final double width;
    private final double height;

    public HitboxFurnitureCreation(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public List<CustomBoundingBox> getBoundingBoxes() {
        Location location = getItemDisplay().getLocation();
        float half = (float) width / 2;
        CustomBoundingBox box = new CustomBoundingBox(new Vector3f(-half, 0, -half), new Vector3f(half, (float) height, half), "hitbox");
        box.translate(location.getX(), location.getY(), location.getZ());
        List<CustomBoundingBox> list = new ArrayList<>();
        list.add(box);
        return list;
    }

    @Override
    public List<Integer> sendSpawnPackets(Player player) {
        List<Integer> ids = new ArrayList<>();
        ids.add(new FakeEntitySpawner().spawnInvisibleEntity(player, getItemDisplay().getLocation()));
        return ids;
    }
}
