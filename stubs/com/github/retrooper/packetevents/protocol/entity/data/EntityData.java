// Stand-in for PacketEvents: one entity metadata entry.
package com.github.retrooper.packetevents.protocol.entity.data;

public record EntityData(int index, EntityDataTypes type, Object value) {
}
