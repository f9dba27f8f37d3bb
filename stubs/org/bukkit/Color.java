// Stand-in for Bukkit's colour: one RGB value.
package org.bukkit;

public record Color(int asRGB) {
    public static final Color GREEN = new Color(0x008000);

    public static Color fromRGB(int rgb) {
        return new Color(rgb & 0xFFFFFF);
    }
}
