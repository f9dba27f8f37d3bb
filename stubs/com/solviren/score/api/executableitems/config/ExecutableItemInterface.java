// Stand-in for the executable items API: one item.
package com.solviren.score.api.executableitems.config;

import com.solviren.score.features.custom.activators.group.ActivatorsFeature;

public interface ExecutableItemInterface {
    ActivatorsFeature getActivators();
}
