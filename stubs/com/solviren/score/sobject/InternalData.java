// Stand-in for SCore's per-object data (owner, usage, variables), kept in an entity's data container.
package com.solviren.score.sobject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

import com.solviren.score.SCore;
import com.solviren.score.features.FeatureParentInterface;
import com.solviren.score.features.custom.variables.real.VariableReal;

public class InternalData {
    private UUID ownerUUID;
    private int usage = -1;
    private final VariablesList variables = new VariablesList();

    /** The variables, rebuilt from their definitions (NAME: default value). */
    public static class VariablesList extends ArrayList<VariableReal> {
        public void buildWithCustomValues(Map<String, String> values, ConfigurationSection definitions, UUID owner) {
            clear();
            if (definitions == null) return;
            for (String name : definitions.getKeys(false)) {
                String upper = name.toUpperCase();
                add(new VariableReal(upper, values.getOrDefault(upper, definitions.getString(name, ""))));
            }
        }
    }

    private static NamespacedKey key(String name) {
        return new NamespacedKey(SCore.plugin, name);
    }

    public void loadFromEntity(Entity entity, FeatureParentInterface parent) {
        PersistentDataContainer data = entity.getPersistentDataContainer();
        String owner = data.get(key("owner"), PersistentDataType.STRING);
        ownerUUID = owner == null ? null : UUID.fromString(owner);
        Integer savedUsage = data.get(key("usage"), PersistentDataType.INTEGER);
        usage = savedUsage == null ? -1 : savedUsage;
        Map<String, String> values = new LinkedHashMap<>();
        ConfigurationSection definitions = parent.getConfigurationSection().getConfigurationSection("variables");
        if (definitions != null) for (String name : definitions.getKeys(false)) {
            String value = data.get(VariableReal.key(name.toUpperCase()), PersistentDataType.STRING);
            if (value != null) values.put(name.toUpperCase(), value);
        }
        variables.buildWithCustomValues(values, definitions, ownerUUID);
    }

    public void saveInEntity(Entity entity) {
        PersistentDataContainer data = entity.getPersistentDataContainer();
        if (ownerUUID != null) data.set(key("owner"), PersistentDataType.STRING, ownerUUID.toString());
        data.set(key("usage"), PersistentDataType.INTEGER, usage);
        for (VariableReal variable : variables)
            data.set(VariableReal.key(variable.getConfig().getVariableName().getValue().get()), PersistentDataType.STRING, variable.getValue());
    }

    public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(UUID ownerUUID) { this.ownerUUID = ownerUUID; }
    public int getUsage() { return usage; }
    public void setUsage(int usage) { this.usage = usage; }

    public Optional<Player> getOwnerOptional() {
        return ownerUUID == null ? Optional.empty() : Optional.ofNullable(Bukkit.getPlayer(ownerUUID));
    }

    /** A fresh map NAME -> value. */
    public Map<String, String> getVariables() {
        Map<String, String> map = new LinkedHashMap<>();
        for (VariableReal variable : variables) map.put(variable.getConfig().getVariableName().getValue().get(), variable.getValue());
        return map;
    }

    public VariablesList getVariableRealsList() {
        return variables;
    }
}
