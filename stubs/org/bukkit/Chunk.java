// Stand-in for a Bukkit chunk: its world and coordinates.
package org.bukkit;

public record Chunk(World world, int getX, int getZ) {
}
