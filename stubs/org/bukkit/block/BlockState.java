// Stand-in for a Bukkit block state: a copy of a block's material that update() writes back.
package org.bukkit.block;

import org.bukkit.Material;

public record BlockState(Block block, Material type) {

    public boolean update(boolean force, boolean applyPhysics) {
        block.setType(type);
        return true;
    }
}
