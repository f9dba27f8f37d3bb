// Stand-in for PacketEvents: one User per online player; packets go to that User's channel.
package com.github.retrooper.packetevents.manager.player;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.protocol.player.User;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class PlayerManager {
    private final Map<UUID, User> users = new HashMap<>();

    public User getUser(Object player) {
        Player p = (Player) player;
        // This stub makes a User on the first lookup; PacketEvents creates it when the connection
        // opens.
        return p.isOnline() ? users.computeIfAbsent(p.getUniqueId(), id -> new User()) : null;
    }

    public void sendPacket(Object player, PacketWrapper<?> packet) {
        User user = getUser(player);
        if (user != null) {
            PacketEvents.getAPI().getProtocolManager().sendPacket(user.getChannel(), packet);
        }
    }
}
