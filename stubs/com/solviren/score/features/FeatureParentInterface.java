// Stand-in for SCore's feature parent: what holds features and the configuration they come from.
package com.solviren.score.features;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

public interface FeatureParentInterface {
    List<FeatureInterface> getFeatures();

    String getParentInfo();

    ConfigurationSection getConfigurationSection();

    File getFile();
}
