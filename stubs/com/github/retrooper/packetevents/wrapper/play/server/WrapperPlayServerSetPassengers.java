// Stand-in for PacketEvents: the set-passengers packet, as plain data.
package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

public record WrapperPlayServerSetPassengers(int entityId, int[] passengers) implements PacketWrapper<WrapperPlayServerSetPassengers> {
}
