// Stand-in for SCore's hologram: its lines shown by one text display above a place.
package com.solviren.score.features.custom.hologram;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TextDisplay;

import com.solviren.score.utils.placeholders.StringPlaceholder;

public record HologramFeature(List<String> lines) {

    /** Replaces the text display at holoLocation by one above location; gives its place, null without lines. */
    public Location update(Location holoLocation, Location location, StringPlaceholder placeholder) {
        if (holoLocation != null) remove(holoLocation);
        if (lines.isEmpty()) return null;
        Location holo = location.clone().add(0, 1.5, 0);
        TextDisplay display = (TextDisplay) holo.getWorld().spawnEntity(holo, EntityType.TEXT_DISPLAY);
        display.setText(String.join("\n", lines.stream().map(placeholder::replacePlaceholder).toList()));
        return holo;
    }

    public void remove(Location holoLocation) {
        holoLocation.getWorld().getNearbyEntities(holoLocation, 0.01, 0.01, 0.01).stream()
                .filter(TextDisplay.class::isInstance).forEach(e -> e.remove());
    }
}
