/*
 * Checks the packets FakeEntitySpawner sends: each spawn method's spawn packet with its type and
 * height, followed by attribute or metadata packets, and the mount, destroy and totem packets with
 * the ids given. The server is started once for the class, a player joins at (1.5, 64, -3.5)
 * before each test, and the player's User channel is a list that records every packet sent.
 */
package hehehe;

import static org.junit.jupiter.api.Assertions.*;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.protocol.attribute.Attributes;
import com.github.retrooper.packetevents.protocol.entity.data.*;
import com.github.retrooper.packetevents.protocol.entity.type.EntityType;
import com.github.retrooper.packetevents.protocol.item.ItemStack;
import com.github.retrooper.packetevents.protocol.item.type.ItemTypes;
import com.github.retrooper.packetevents.util.Vector3d;
import com.github.retrooper.packetevents.wrapper.play.server.*;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ServerMain;

class FakeEntitySpawnerTest {
    private static Server server;
    private final FakeEntitySpawner spawner = new FakeEntitySpawner();
    private Location location;
    private Player player;
    private List<?> received;

    @BeforeEach
    void join() throws Exception {
        if (server == null) server = ServerMain.start();
        location = new Location(server.getWorld("world"), 1.5, 64, -3.5);
        player = server.addPlayer("Steve", location);
        received = (List<?>) PacketEvents.getAPI().getPlayerManager().getUser(player).getChannel();
    }

    /** The packets received since the last call: a spawn packet, then the ones given. */
    private void assertSpawned(int id, EntityType type, double y, Object... then) {
        WrapperPlayServerSpawnEntity spawn = (WrapperPlayServerSpawnEntity) received.get(0);
        assertEquals(List.of(id, type, new Vector3d(1.5, y, -3.5)), List.of(spawn.entityId(), spawn.entityType(), spawn.position()));
        assertEquals(List.of(then), received.subList(1, received.size()));
        // Clearing the list lets the next call check only the packets of the following spawn.
        received.clear();
    }

    /**
     * Expected packets are compared with equals, so this relies on the packet wrappers comparing
     * by value.
     */
    private static WrapperPlayServerEntityMetadata metadata(int id, int index, EntityDataTypes type, Object value) {
        return new WrapperPlayServerEntityMetadata(id, List.of(new EntityData(index, type, value)));
    }

    @Test
    void spawnMethodsSendSpawnThenAttributeOrMetadataPackets() {
        int id = spawner.spawnInvisibleEntity(player, location);
        // Index 0 with byte 0x20 is the entity flags entry with the invisible bit set.
        assertSpawned(id, EntityKinds.HIDDEN_ENTITY, 64, metadata(id, 0, EntityDataTypes.BYTE, (byte) 0x20));

        id = spawner.spawnEntityWithAttribute(player, location);
        // This variant spawns 20 blocks higher, at 84, and gets attribute u set to 0.01 before the
        // invisible flag.
        assertSpawned(id, EntityKinds.RAISED_ENTITY, 84, new WrapperPlayServerUpdateAttributes(id,
                        List.of(new WrapperPlayServerUpdateAttributes.Property(Attributes.u, 0.01, List.of()))),
                metadata(id, 0, EntityDataTypes.BYTE, (byte) 0x20));

        // The static spawnEntityAbove uses the same raised height but sends no attribute packet.
        id = FakeEntitySpawner.spawnEntityAbove(player, location);
        assertSpawned(id, EntityKinds.RAISED_ENTITY, 84, metadata(id, 0, EntityDataTypes.BYTE, (byte) 0x20));

        id = spawner.spawnItemEntity(player, location);
        // The item display spawns at the location's own height and gets only an item stack of type
        // ln in metadata entry 23.
        assertSpawned(id, EntityKinds.ITEM_DISPLAY, 64,
                metadata(id, 23, EntityDataTypes.ITEMSTACK, ItemStack.builder().type(ItemTypes.ln).build()));
    }

    @Test
    void controlMethodsSendTheirPacketsWithTheIdsGiven() {
        // Arguments are passenger then vehicle: the packet names entity 8 as carrying passenger 7.
        spawner.mountPassenger(player, 7, 8);
        spawner.destroyEntities(player, new int[]{7, 8});
        spawner.destroyEntity(player, 9);
        spawner.playTotemAnimation(player, 10);

        // Each call sends exactly one packet, in call order; the totem animation is entity status
        // 35 on id 10.
        assertEquals(4, received.size());
        WrapperPlayServerSetPassengers passengers = (WrapperPlayServerSetPassengers) received.get(0);
        assertEquals(8, passengers.entityId());
        assertArrayEquals(new int[]{7}, passengers.passengers());
        assertArrayEquals(new int[]{7, 8}, ((WrapperPlayServerDestroyEntities) received.get(1)).entityIds());
        assertArrayEquals(new int[]{9}, ((WrapperPlayServerDestroyEntities) received.get(2)).entityIds());
        assertEquals(new WrapperPlayServerEntityStatus(10, 35), received.get(3));
    }
}
