// Stand-in for PacketEvents: the update-attributes packet, as plain data.
package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.attribute.Attributes;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.List;

/**
 * Plain fields; PacketEvents' wrapper also encodes the packet.
 */
public record WrapperPlayServerUpdateAttributes(int entityId, List<Property> properties)
        implements PacketWrapper<WrapperPlayServerUpdateAttributes> {

    public record Property(Attributes attribute, double value, List<Object> modifiers) {
    }
}
