// Stand-in for PacketEvents: entity poses.
package com.github.retrooper.packetevents.protocol.entity.pose;

public enum EntityPose {
    SLEEPING
}
