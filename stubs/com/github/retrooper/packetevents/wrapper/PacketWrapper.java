// Stand-in for PacketEvents: the common type of all packets.
package com.github.retrooper.packetevents.wrapper;

public interface PacketWrapper<T extends PacketWrapper<T>> {
}
