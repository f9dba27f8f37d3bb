// Stand-in for Bukkit's ray trace result: the hit position.
package org.bukkit.util;

public record RayTraceResult(Vector getHitPosition) {
}
