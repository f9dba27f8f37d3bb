/*
 * Builds client-side entities by sending PacketEvents packets to a single player, so only that
 * player's client sees them and the server world holds no matching entity. Each spawn method picks
 * a random id and UUID, sends the spawn packet first, then sends the packets that refer to that
 * id, and returns the id. Callers keep those ids for mountPassenger, playTotemAnimation,
 * destroyEntity or destroyEntities, each of which sends one packet.
 */
package hehehe;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.protocol.attribute.Attributes;
import com.github.retrooper.packetevents.protocol.entity.data.EntityData;
import com.github.retrooper.packetevents.protocol.entity.data.EntityDataTypes;
import com.github.retrooper.packetevents.protocol.item.ItemStack;
import com.github.retrooper.packetevents.protocol.item.type.ItemTypes;
import com.github.retrooper.packetevents.util.Vector3d;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerDestroyEntities;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerEntityMetadata;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerEntityStatus;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerSetPassengers;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerSpawnEntity;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerUpdateAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class FakeEntitySpawner {
    public int spawnInvisibleEntity(Player player, Location location) {
        // Math.random() is below 1, so the id falls between 0 and Integer.MAX_VALUE - 1.
        int entityId = (int) (Math.random() * Integer.MAX_VALUE);
        UUID uuid = UUID.randomUUID();
        // The arguments after the position give zero pitch, yaw and head yaw, zero data and no
        // velocity.
        WrapperPlayServerSpawnEntity spawnEntity = new WrapperPlayServerSpawnEntity(
                entityId,
                Optional.of(uuid),
                EntityKinds.HIDDEN_ENTITY,
                new Vector3d(location.getX(), location.getY(), location.getZ()),
                0, 0, 0,
                0,
                Optional.empty()
        );
        // The spawn must reach the client before the metadata, which addresses the entity by this
        // id.
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, spawnEntity);
        // Writes 0x20 as the whole byte at metadata index 0, so any other bits in that byte are
        // sent as zero.
        EntityData invisibleData = new EntityData(0, EntityDataTypes.BYTE, (byte) (0x20));
        WrapperPlayServerEntityMetadata entityMetadata = new WrapperPlayServerEntityMetadata(entityId, Arrays.asList(invisibleData));
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, entityMetadata);
        return entityId;
    }

    /**
     * Spawns the entity 20 blocks above location, then sends an attribute update and the same
     * metadata byte as spawnInvisibleEntity.
     */
    public int spawnEntityWithAttribute(Player player, Location location) {
        int entityId = (int) (Math.random() * Integer.MAX_VALUE);
        UUID uuid = UUID.randomUUID();
        WrapperPlayServerSpawnEntity spawnEntity = new WrapperPlayServerSpawnEntity(
                entityId,
                Optional.of(uuid),
                EntityKinds.RAISED_ENTITY,
                new Vector3d(location.getX(), location.getY() + 20, location.getZ()),
                0, 0, 0,
                0,
                Optional.empty()
        );
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, spawnEntity);
        // Attributes.u gets the base value 0.01 with an empty modifier list, so the client applies
        // no modifiers on top of it.
        WrapperPlayServerUpdateAttributes.Property property = new WrapperPlayServerUpdateAttributes.Property(
                Attributes.u,
                0.01,
                new ArrayList<>() // No modifiers
        );

// Create attributes packet for the entity
        WrapperPlayServerUpdateAttributes updateAttributes =
                new WrapperPlayServerUpdateAttributes(
                        entityId, // Entity ID from your spawned entity
                        Arrays.asList(property) // List containing one property
                );

// Send to player
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, updateAttributes);

        EntityData invisibleData = new EntityData(0, EntityDataTypes.BYTE, (byte) (0x20));

        WrapperPlayServerEntityMetadata entityMetadata = new WrapperPlayServerEntityMetadata(entityId, Arrays.asList(invisibleData));

        PacketEvents.getAPI().getPlayerManager().sendPacket(player, entityMetadata);

        return entityId;
    }

    /**
     * Same as spawnEntityWithAttribute without the attribute packet; it is static, so it needs no
     * spawner instance.
     */
    public static int spawnEntityAbove(Player player, Location location) {
        int entityId = (int) (Math.random() * Integer.MAX_VALUE); // Generate a random entity ID
        UUID uuid = UUID.randomUUID();
        WrapperPlayServerSpawnEntity spawnEntity = new WrapperPlayServerSpawnEntity(
                entityId,
                Optional.of(uuid),
                EntityKinds.RAISED_ENTITY,
                new Vector3d(location.getX(), location.getY() + 20, location.getZ()),
                0, 0, 0,
                0,
                Optional.empty()
        );
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, spawnEntity);
        EntityData invisibleData = new EntityData(0, EntityDataTypes.BYTE, (byte) (0x20));

        WrapperPlayServerEntityMetadata entityMetadata = new WrapperPlayServerEntityMetadata(entityId, Arrays.asList(invisibleData));

        PacketEvents.getAPI().getPlayerManager().sendPacket(player, entityMetadata);

        return entityId;
    }

    public int spawnItemEntity(Player player, Location location) {
        int entityId = (int) (Math.random() * Integer.MAX_VALUE);
        UUID uuid = UUID.randomUUID();

        WrapperPlayServerSpawnEntity spawnEntity = new WrapperPlayServerSpawnEntity(
                entityId,
                Optional.of(uuid),
                EntityKinds.ITEM_DISPLAY,
                new Vector3d(location.getX(), location.getY(), location.getZ()),
                0, 0, 0,
                0,
                Optional.empty()
        );

        PacketEvents.getAPI().getPlayerManager().sendPacket(player, spawnEntity);

        // Index 23 receives a built stack of ItemTypes.ln; no other metadata is sent, so the
        // client keeps its defaults for the rest.
        EntityData itemData = new EntityData(23, EntityDataTypes.ITEMSTACK, ItemStack.builder().type(ItemTypes.ln).build());
        WrapperPlayServerEntityMetadata entityMetadata = new WrapperPlayServerEntityMetadata(entityId, Arrays.asList(itemData));
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, entityMetadata);

        return entityId;
    }

    public void mountPassenger(Player player, int shulkerId, int vehicleEntityId) {
        // The packet lists the vehicle's full passenger set, so sending one id leaves only that
        // passenger mounted on the client.
        WrapperPlayServerSetPassengers setPassengers = new WrapperPlayServerSetPassengers(vehicleEntityId, new int[]{shulkerId});
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, setPassengers);
    }

    public void destroyEntities(Player player, int[] entityIds) {
        // All ids go out in one packet; an empty array sends a packet that removes nothing.
        WrapperPlayServerDestroyEntities destroyEntities = new WrapperPlayServerDestroyEntities(entityIds);
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, destroyEntities);
    }

    public void destroyEntity(Player player, int entityId) {
        WrapperPlayServerDestroyEntities destroyEntities = new WrapperPlayServerDestroyEntities(new int[]{entityId});
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, destroyEntities);
    }

    public void playTotemAnimation(Player player, int entityId) {
        // Sends status 35 for the id to this player only, so the id must belong to an entity that
        // client already knows.
        WrapperPlayServerEntityStatus entityStatus = new WrapperPlayServerEntityStatus(entityId, 35);
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, entityStatus);
    }
}
