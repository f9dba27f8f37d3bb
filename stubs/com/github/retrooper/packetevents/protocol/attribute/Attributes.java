// Stand-in for PacketEvents: attributes, with the one member the project calls.
package com.github.retrooper.packetevents.protocol.attribute;

public enum Attributes {
    u
}
