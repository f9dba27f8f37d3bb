// Stand-in for PacketEvents: the entity-metadata packet, as plain data.
package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.entity.data.EntityData;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.List;

public record WrapperPlayServerEntityMetadata(int entityId, List<EntityData> entityMetadata) implements PacketWrapper<WrapperPlayServerEntityMetadata> {
}
