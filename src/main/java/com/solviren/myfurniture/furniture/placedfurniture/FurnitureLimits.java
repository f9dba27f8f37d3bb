/*
 * Decides whether a player may place more furniture by comparing how many pieces they own with
 * limits read from their permissions. checkLimit first applies a global cap from getGlobalLimit
 * against the manager's count of all the player's furniture. When an id is given, it then applies
 * a per-id cap from getBlockLimit against the count for that id. Each cap is the highest numeric
 * suffix among the granted matching permissions, and -1 means no cap.
 */
package com.solviren.myfurniture.furniture.placedfurniture;

import com.solviren.score.utils.numbers.NTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class FurnitureLimits {

    /**
     * Starts as allowed with no limit. checkLimit changes these values only on denial, and then
     * stores in limit the cap that was reached.
     */
    public static class LimitResult {
        public boolean allowed = true;
        public int limit = -1;
    }


    /**
     * The global cap is checked first and wins. Example: a player with eb.limit.10 who owns 10
     * pieces is denied with limit 10 before any per-id check runs. A cap of 0 denies even the
     * first piece.
     */
    public static LimitResult checkLimit(Player player, Optional<String> idOpt) {
        LimitResult playerLimitResult = new LimitResult();

        int nbBlocks = FurniturePlacedManager.getInstance().countByOwner(player.getUniqueId());
        int limit = getGlobalLimit(player);

        if (nbBlocks >= limit && limit != -1) {
            playerLimitResult.allowed = false;
            playerLimitResult.limit = limit;
            return playerLimitResult;
        }

        if (idOpt.isPresent()) {
            nbBlocks = FurniturePlacedManager.getInstance().countByOwnerAndId(player.getUniqueId(), idOpt.get());
            limit = getBlockLimit(player, idOpt.get());
            if (nbBlocks >= limit && limit != -1) {
                playerLimitResult.allowed = false;
                playerLimitResult.limit = limit;
                return playerLimitResult;
            }
        }

        return playerLimitResult;
    }

    public static int getGlobalLimit(Player player) {
        Set<PermissionAttachmentInfo> perms = player.getEffectivePermissions();

        int max = -1;
        List<String> possibilities = new ArrayList<>();
        possibilities.add("executableblocks.limit.");
        possibilities.add("eb.limit.");

        for (PermissionAttachmentInfo perm : perms) {
            for (String possibility : possibilities) {
                if (perm.getValue() && perm.getPermission().startsWith(possibility)) {

                    String[] split = perm.getPermission().split("\\.");

                    // Index 2 holds the number in both prefixes, e.g. "eb.limit.5" gives "5".
                    // Non-numeric suffixes are skipped, and permissions set to false never count.
                    Optional<Integer> limit = NTools.getInteger(split[2]);
                    if (limit.isPresent()) {
                        if (max < limit.get()) max = limit.get();
                    }
                }
            }
        }
        return max;
    }

    public static int getBlockLimit(Player player, String id) {
        Set<PermissionAttachmentInfo> perms = player.getEffectivePermissions();

        int max = -1;
        List<String> possibilities = new ArrayList<>();
        // The id is lowercased here, so only lowercase permission nodes match, while
        // countByOwnerAndId compares ids ignoring case.
        possibilities.add("executableblocks.block." + id.toLowerCase() + ".limit.");
        possibilities.add("eb.block." + id.toLowerCase() + ".limit.");

        for (PermissionAttachmentInfo perm : perms) {
            for (String possibility : possibilities) {
                if (perm.getValue() && perm.getPermission().startsWith(possibility)) {

                    String[] split = perm.getPermission().split("\\.");

                    // Index 4 follows "block", the id and "limit", so "eb.block.chair.limit.3"
                    // yields 3.
                    Optional<Integer> limit = NTools.getInteger(split[4]);
                    if (limit.isPresent()) {
                        if (max < limit.get()) max = limit.get();
                    }
                }
            }
        }
        return max;
    }

}
