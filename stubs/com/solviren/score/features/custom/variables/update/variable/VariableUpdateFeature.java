// Stand-in for SCore's variable update: which variable, how, and with what.
package com.solviren.score.features.custom.variables.update.variable;

import com.solviren.score.features.types.OptionalFeature;
import com.solviren.score.utils.emums.VariableUpdateType;

public class VariableUpdateFeature {
    private final String id;
    private final OptionalFeature<String> variableName;
    private final VariableUpdateType type;
    private final String modification;

    public VariableUpdateFeature(String id, String variableName, VariableUpdateType type, String modification) {
        this.id = id;
        this.variableName = OptionalFeature.of(variableName);
        this.type = type;
        this.modification = modification;
    }

    public String getId() { return id; }
    public OptionalFeature<String> getVariableName() { return variableName; }
    public VariableUpdateType getType() { return type; }
    public String getModification() { return modification; }
}
