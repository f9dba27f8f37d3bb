// Stand-in for SCore's feature names.
package com.solviren.score.features;

public enum FeatureSettingsSCore {
    FURNITUREPLACED, detailedBlocks
}
