// Stand-in for Bukkit's materials: only the ones the project names.
package org.bukkit;

public enum Material {
    AIR, STONE, PAPER, WHITE_DYE;

    public boolean isAir() {
        return this == AIR;
    }
}
