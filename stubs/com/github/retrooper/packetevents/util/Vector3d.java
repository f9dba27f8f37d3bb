// Stand-in for PacketEvents: a position in packets.
package com.github.retrooper.packetevents.util;

public record Vector3d(double x, double y, double z) {
}
