// Stand-in for SCore's variable with its current value; an update is saved in the data container given.
package com.solviren.score.features.custom.variables.real;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

import com.solviren.score.SCore;
import com.solviren.score.features.custom.variables.update.variable.VariableUpdateFeature;
import com.solviren.score.features.types.OptionalFeature;
import com.solviren.score.utils.emums.VariableUpdateType;
import com.solviren.score.utils.numbers.NTools;
import com.solviren.score.utils.placeholders.StringPlaceholder;

public class VariableReal {
    /** The variable's definition: its name. */
    public record Definition(OptionalFeature<String> getVariableName) {
    }

    private final Definition config;
    private String value;

    public VariableReal(String name, String value) {
        this.config = new Definition(OptionalFeature.of(name));
        this.value = value;
    }

    public Definition getConfig() {
        return config;
    }

    public String getValue() {
        return value;
    }

    public static NamespacedKey key(String name) {
        return new NamespacedKey(SCore.plugin, "var-" + name);
    }

    /** SET replaces the value; MODIFICATION adds numbers, else appends the text. */
    public void modifVariable(PersistentDataContainer container, VariableUpdateFeature update, Player player, StringPlaceholder placeholder) {
        String modification = placeholder == null ? update.getModification() : placeholder.replacePlaceholder(update.getModification());
        if (update.getType() == VariableUpdateType.SET) value = modification;
        else if (NTools.isNumber(value) && NTools.isNumber(modification))
            value = String.valueOf(Double.parseDouble(value) + Double.parseDouble(modification));
        else value = value + modification;
        container.set(key(config.getVariableName().getValue().get()), PersistentDataType.STRING, value);
    }
}
