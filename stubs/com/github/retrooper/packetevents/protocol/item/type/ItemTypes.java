// Stand-in for PacketEvents: item types, with the one member the project calls.
package com.github.retrooper.packetevents.protocol.item.type;

public enum ItemTypes {
    ln
}
