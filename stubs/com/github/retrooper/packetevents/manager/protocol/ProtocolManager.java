// Stand-in for PacketEvents: writes a packet to a User's channel.
package com.github.retrooper.packetevents.manager.protocol;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.List;

public class ProtocolManager {
    @SuppressWarnings("unchecked")
    public void sendPacket(Object channel, PacketWrapper<?> packet) {
        ((List<PacketWrapper<?>>) channel).add(packet);
    }
}
