// Stand-in for PacketEvents: the entity metadata value types the project uses.
package com.github.retrooper.packetevents.protocol.entity.data;

public enum EntityDataTypes {
    BYTE, ITEMSTACK, ENTITY_POSE
}
