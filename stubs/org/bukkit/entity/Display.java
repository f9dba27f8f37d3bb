// Stand-in for a Bukkit display entity: transformation, brightness, billboard, durations, glow colour.
package org.bukkit.entity;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.util.Transformation;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class Display extends Entity {
    private Transformation transformation = new Transformation(new Vector3f(), new Quaternionf(), new Vector3f(1, 1, 1), new Quaternionf());
    private Brightness brightness;
    private Billboard billboard = Billboard.FIXED;
    private int interpolationDuration, interpolationDelay, teleportDuration;
    private Color glowColorOverride;

    public Display(Location location) {
        super(location);
    }

    /**
     * Accepts any light levels, unlike Bukkit, which throws IllegalArgumentException outside 0 to
     * 15.
     */
    public record Brightness(int getBlockLight, int getSkyLight) {
    }

    public enum Billboard { FIXED, VERTICAL, HORIZONTAL, CENTER }

    /** A copy: changes count once set back. */
    public Transformation getTransformation() {
        return copy(transformation);
    }

    public void setTransformation(Transformation transformation) {
        this.transformation = copy(transformation);
    }

    private static Transformation copy(Transformation t) {
        return new Transformation(new Vector3f(t.getTranslation()), new Quaternionf(t.getLeftRotation()),
                new Vector3f(t.getScale()), new Quaternionf(t.getRightRotation()));
    }

    public Brightness getBrightness() { return brightness; }
    public void setBrightness(Brightness brightness) { this.brightness = brightness; }
    public void setBillboard(Billboard billboard) { this.billboard = billboard; }
    public void setInterpolationDuration(int ticks) { this.interpolationDuration = ticks; }
    public void setInterpolationDelay(int ticks) { this.interpolationDelay = ticks; }
    public void setTeleportDuration(int ticks) { this.teleportDuration = ticks; }
    public Color getGlowColorOverride() { return glowColorOverride; }
    public void setGlowColorOverride(Color color) { this.glowColorOverride = color; }
}
