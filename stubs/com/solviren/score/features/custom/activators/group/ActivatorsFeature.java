// Stand-in for SCore's activators: each sub-section of an activators section, in file order.
package com.solviren.score.features.custom.activators.group;

import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

import com.solviren.score.features.custom.activators.activator.SActivator;

public class ActivatorsFeature {
    private final LinkedHashMap<String, SActivator> activators = new LinkedHashMap<>();

    public ActivatorsFeature(ConfigurationSection section) {
        if (section != null) for (String id : section.getKeys(false))
            if (section.isConfigurationSection(id)) activators.put(id, new SActivator(id, section.getConfigurationSection(id)));
    }

    public LinkedHashMap<String, SActivator> getActivators() {
        return activators;
    }
}
