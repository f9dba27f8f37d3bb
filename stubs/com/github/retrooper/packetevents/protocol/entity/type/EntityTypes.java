// Stand-in for PacketEvents: the packet entity types the project uses.
package com.github.retrooper.packetevents.protocol.entity.type;

public enum EntityTypes implements EntityType {
    SHULKER, ARMOR_STAND, ITEM_DISPLAY
}
