// Stand-in for PacketEvents: the destroy-entities packet, as plain data.
package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

public record WrapperPlayServerDestroyEntities(int[] entityIds) implements PacketWrapper<WrapperPlayServerDestroyEntities> {
}
