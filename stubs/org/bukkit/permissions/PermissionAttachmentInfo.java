// Stand-in for Bukkit's permission info: a permission a player has, and its value.
package org.bukkit.permissions;

public record PermissionAttachmentInfo(String getPermission, boolean getValue) {
}
