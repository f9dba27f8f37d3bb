// Stand-in for PacketEvents: the API object holding the player and protocol managers.
package com.github.retrooper.packetevents;

import com.github.retrooper.packetevents.manager.player.PlayerManager;
import com.github.retrooper.packetevents.manager.protocol.ProtocolManager;

public class PacketEventsAPI {
    private final PlayerManager playerManager = new PlayerManager();
    private final ProtocolManager protocolManager = new ProtocolManager();

    public PlayerManager getPlayerManager() {
        return playerManager;
    }

    public ProtocolManager getProtocolManager() {
        return protocolManager;
    }
}
