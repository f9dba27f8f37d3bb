// Stand-in for SCore's activator: its id, its option and its features.
package com.solviren.score.features.custom.activators.activator;

import org.bukkit.configuration.ConfigurationSection;

import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.features.custom.detailedblocks.DetailedBlocks;
import com.solviren.score.sobject.sactivator.SOption;

public record SActivator(String getId, ConfigurationSection section) {

    public SOption getOption() {
        return new SOption(section.getString("option", ""));
    }

    /** The feature of that kind; detailedBlocks is always held, empty when the file has none. */
    public Object getFeature(FeatureSettingsSCore feature) {
        if (feature == FeatureSettingsSCore.detailedBlocks)
            return new DetailedBlocks(section.getStringList("detailedBlocks"));
        return null;
    }
}
