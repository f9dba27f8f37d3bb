// Stand-in for SCore's group of variable updates, by id.
package com.solviren.score.features.custom.variables.update.group;

import java.util.Map;

import com.solviren.score.features.custom.variables.update.variable.VariableUpdateFeature;

public record VariableUpdateGroupFeature(Map<String, VariableUpdateFeature> getVariablesUpdates) {
}
