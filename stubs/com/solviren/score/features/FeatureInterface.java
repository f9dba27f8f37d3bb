// Stand-in for SCore's feature: loaded from and saved to a section, edited in a GUI.
package com.solviren.score.features;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

import com.solviren.score.menu.GUI;
import com.solviren.score.splugin.SPlugin;

public interface FeatureInterface<T> {
    List<String> load(SPlugin plugin, ConfigurationSection section, boolean isPremiumLoading);

    void save(ConfigurationSection section);

    T getValue();

    T initItemParentEditor(GUI gui, int slot);

    T clone(FeatureParentInterface newParent);
}
