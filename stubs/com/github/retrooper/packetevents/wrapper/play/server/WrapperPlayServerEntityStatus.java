// Stand-in for PacketEvents: the entity-status packet, as plain data.
package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

public record WrapperPlayServerEntityStatus(int entityId, int status) implements PacketWrapper<WrapperPlayServerEntityStatus> {
}
