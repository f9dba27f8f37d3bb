// Stand-in for SCore's placeholders: %owner%, %usage% and %var_NAME% in a text.
package com.solviren.score.utils.placeholders;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import com.solviren.score.features.custom.variables.real.VariableReal;

public class StringPlaceholder {
    private UUID owner;
    private String usage = "";
    private List<VariableReal> variables = List.of();

    public void setOwnerPlcHldr(UUID owner) { this.owner = owner; }
    public void setUsage(String usage) { this.usage = usage; }
    public void setVariables(List<VariableReal> variables) { this.variables = variables; }

    public String replacePlaceholder(String text) {
        Player player = owner == null ? null : Bukkit.getPlayer(owner);
        text = text.replace("%owner%", player != null ? player.getName() : owner == null ? "" : owner.toString())
                .replace("%usage%", usage);
        for (VariableReal variable : variables)
            text = text.replace("%var_" + variable.getConfig().getVariableName().getValue().get() + "%", variable.getValue());
        return text;
    }

    /** PlaceholderAPI is not installed: the text comes back as it is. */
    public static String replacePlaceholderOfPAPI(String text, UUID player) {
        return text;
    }
}
