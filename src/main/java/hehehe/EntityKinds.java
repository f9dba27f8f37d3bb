package hehehe;

import com.github.retrooper.packetevents.protocol.entity.type.EntityType;
import com.github.retrooper.packetevents.protocol.entity.type.EntityTypes;

/**
 * Packet entity types of the client-side entities FakeEntitySpawner sends.
 */
public class EntityKinds {
    // The invisible hitbox: a solid box the player can hit, mounted as the passenger (shulkerId)
    // in FakeEntitySpawner.mountPassenger.
    public static final EntityType HIDDEN_ENTITY = EntityTypes.SHULKER;
    // The invisible entity spawned 20 blocks up: a living entity, so it takes attributes, and it
    // can carry a passenger.
    public static final EntityType RAISED_ENTITY = EntityTypes.ARMOR_STAND;
    public static final EntityType ITEM_DISPLAY = EntityTypes.ITEM_DISPLAY;
}
