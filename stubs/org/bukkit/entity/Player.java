// Stand-in for a Bukkit player: name, online flag, eyes, inventory, permissions, what it sees and is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.Inventory;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.plugin.java.JavaPlugin;

public class Player extends Entity implements OfflinePlayer {
    private final String name;
    private boolean online = true;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private final Set<PermissionAttachmentInfo> permissions = new HashSet<>();
    private final Set<Entity> hidden = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private Inventory openInventory;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() { return name; }
    public boolean isOnline() { return online; }
    public void setOnline(boolean online) { this.online = online; }
    public Inventory getInventory() { return inventory; }

    /**
     * Always 1.62 above the feet; Bukkit's eye height changes with pose, such as sneaking.
     */
    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    public void addPermission(String permission) {
        permissions.add(new PermissionAttachmentInfo(permission, true));
    }

    public Set<PermissionAttachmentInfo> getEffectivePermissions() {
        return permissions;
    }

    public boolean canSee(Entity entity) {
        return !hidden.contains(entity);
    }

    /**
     * Ignores the plugin; in Bukkit an entity hidden by several plugins stays hidden until each of
     * them shows it again.
     */
    public void hideEntity(JavaPlugin plugin, Entity entity) {
        hidden.add(entity);
    }

    public void showEntity(JavaPlugin plugin, Entity entity) {
        hidden.remove(entity);
    }

    public void sendMessage(String message) {
        messages.add(message);
    }

    public List<String> getMessages() { return messages; }

    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
    }

    public Inventory getOpenInventory() { return openInventory; }
}
