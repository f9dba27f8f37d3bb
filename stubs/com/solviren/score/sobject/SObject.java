// Stand-in for SCore's object: an id, its plug-in and its kind, with the feature methods left to the subclass.
package com.solviren.score.sobject;

import com.solviren.score.editor.NewGUIManager;
import com.solviren.score.features.FeatureInterface;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.FeatureSettingsSCore;
import com.solviren.score.menu.GUI;
import com.solviren.score.splugin.SPlugin;

public abstract class SObject<T, Y extends GUI, Z extends NewGUIManager<Y>> implements FeatureParentInterface, FeatureInterface<T> {
    private final SPlugin sPlugin;
    private final String id;
    private final FeatureSettingsSCore settings;

    public SObject(SPlugin sPlugin, String id, FeatureSettingsSCore settings) {
        this.sPlugin = sPlugin;
        this.id = id;
        this.settings = settings;
    }

    public String getId() {
        return id;
    }
}
