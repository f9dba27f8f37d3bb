// Stand-in for PacketEvents: the spawn-entity packet, as plain data.
package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.entity.type.EntityType;
import com.github.retrooper.packetevents.util.Vector3d;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.Optional;
import java.util.UUID;

/**
 * Only holds fields; PacketEvents' wrapper also reads and writes packet bytes.
 */
public record WrapperPlayServerSpawnEntity(int entityId, Optional<UUID> uuid, EntityType entityType,
                                           Vector3d position, float pitch, float yaw, float headYaw, int data,
                                           Optional<Vector3d> velocity)
        implements PacketWrapper<WrapperPlayServerSpawnEntity> {
}
