// Stand-in for PacketEvents: a packet entity type.
package com.github.retrooper.packetevents.protocol.entity.type;

public interface EntityType {
}
