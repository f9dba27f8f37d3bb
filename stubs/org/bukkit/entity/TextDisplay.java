// Stand-in for a Bukkit text display: its text and background.
package org.bukkit.entity;

import org.bukkit.Color;
import org.bukkit.Location;

public class TextDisplay extends Display {
    private String text;
    private Color backgroundColor;

    public TextDisplay(Location location) {
        super(location);
    }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public void setBackgroundColor(Color color) { this.backgroundColor = color; }
}
