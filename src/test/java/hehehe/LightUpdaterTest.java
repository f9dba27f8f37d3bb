/*
 * Checks the light update packets LightUpdater sends: their chunk, the section masks and the
 * nibble arrays of block and sky light, plus the delayed chunk refresh of setBlockLightAndRefresh.
 * The server and world are started once for the class. Before each test Alex joins at (40.5, 70,
 * 40.5), and the player's channel list records what is sent.
 */
package hehehe;

import static org.junit.jupiter.api.Assertions.*;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.protocol.world.chunk.LightData;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerUpdateLight;

import java.util.BitSet;
import java.util.List;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.ServerMain;

class LightUpdaterTest {
    private static Server server;
    private static World world;
    private Player player;
    private List<?> received;

    @BeforeEach
    void join() throws Exception {
        if (server == null) world = (server = ServerMain.start()).getWorld("world");
        player = server.addPlayer("Alex", new Location(world, 40.5, 70, 40.5));
        received = (List<?>) PacketEvents.getAPI().getPlayerManager().getUser(player).getChannel();
    }

    /**
     * Fails unless exactly one packet was sent, and that packet was for this chunk.
     */
    private LightData onlyPacket(int chunkX, int chunkZ) {
        assertEquals(1, received.size());
        WrapperPlayServerUpdateLight packet = (WrapperPlayServerUpdateLight) received.get(0);
        assertEquals(chunkX + "," + chunkZ, packet.chunkX() + "," + packet.chunkZ());
        return packet.lightData();
    }

    /**
     * The from bit is set and the to bit is not, so bits(5, 6) is section 5 alone.
     */
    private static BitSet bits(int from, int to) {
        BitSet set = new BitSet();
        set.set(from, to);
        return set;
    }

    /** count sections of length bytes, all fill except one value. */
    private static void assertBytes(byte[][] sections, int count, int length, int fill, int section, int index, int value) {
        assertEquals(count, sections.length);
        for (int s = 0; s < count; s++) {
            assertEquals(length, sections[s].length);
            // Values are compared as bytes, so a fill of 0xFF matches the stored -1; pass section
            // -1 when no entry differs.
            for (int i = 0; i < length; i++) assertEquals((byte) (s == section && i == index ? value : fill), sections[s][i]);
        }
    }

    @Test
    void sendChunkLightSendsEighteenFullBrightSections() {
        LightUpdater.sendChunkLight(player, 3, -2);
        LightData light = onlyPacket(3, -2);
        assertEquals(bits(0, 18), light.getBlockLightMask());
        assertEquals(bits(0, 18), light.getSkyLightMask());
        // 0xFF puts light 15 in both nibbles of every byte, for sky and block light alike.
        assertBytes(light.getSkyLightArray(), 18, 2048, 0xFF, -1, -1, 0);
        assertBytes(light.getBlockLightArray(), 18, 2048, 0xFF, -1, -1, 0);
    }

    @Test
    void setBlockLightAtSetsOneNibble() {
        // x=1, y=2, z=3: section (2 + 80) >> 4 = 5, sent first; index 561, high nibble of byte 280
        LightUpdater.setBlockLightAt(player, new Location(world, 1, 2, 3), 9);
        LightData light = onlyPacket(0, 0);
        assertEquals(bits(5, 6), light.getBlockLightMask());
        assertTrue(light.getSkyLightMask().isEmpty());
        // The array has 24 sections, with the set section first; 9 sits in the high nibble as
        // 0x90.
        assertBytes(light.getBlockLightArray(), 24, 2048, 0, 0, 280, 0x90);
    }

    @Test
    void setBlockLightWritesOnlyBlockLight() {
        // x=-1, y=-40, z=17: chunk (-1, 1), section (-40 + 80) >> 4 = 2, byte (8*256 + 16 + 15) / 2 = 1039, odd x: high nibble
        LightUpdater.setBlockLight(player, -1, -40, 17, 7);
        LightData light = onlyPacket(-1, 1);
        // x = -1 lies in chunk -1, since chunk coordinates round down and not toward zero.
        assertEquals(bits(2, 3), light.getBlockLightMask());
        assertTrue(light.getSkyLightMask().isEmpty());
        // Here only 18 sections are sent, with the set one first, and the value 7 shows as 0x70.
        assertBytes(light.getBlockLightArray(), 18, 2048, 0, 0, 1039, 0x70);
    }

    @Test
    void setBlockLightAndRefreshRefreshesTheChunkAfterFiveTicksWhenFeetAreInAir() {
        // y=0: section (0 + 80) / 16 = 5; x=18, z=20: index (4 << 4) | 2 = 66, low nibble of byte 33
        LightUpdater.setBlockLightAndRefresh(player, 18, 0, 20, 12);
        LightData light = onlyPacket(1, 1);
        // Refreshing marks all 24 block sections and sends all 24 sky sections as empty.
        assertEquals(bits(0, 24), light.getBlockLightMask());
        assertEquals(bits(0, 24), light.getEmptySkyLightMask());
        assertBytes(light.getBlockLightArray(), 24, 2048, 0, 5, 33, 0x0C);
        server.tick(4);
        // The refresh is scheduled five ticks out: nothing happens after four ticks, and chunk 1,1
        // is refreshed after the fifth.
        assertTrue(world.getRefreshedChunks().isEmpty());
        server.tick(1);
        assertEquals(List.of("1,1"), world.getRefreshedChunks());

        // Feet in a solid block: the packet goes, nothing is scheduled.
        world.getRefreshedChunks().clear();
        player.getLocation().getBlock().setType(Material.STONE);
        LightUpdater.setBlockLightAndRefresh(player, 18, 0, 20, 12);
        server.tick(10);
        // received was not cleared, so 2 means the first packet plus this one.
        assertEquals(2, received.size());
        assertTrue(world.getRefreshedChunks().isEmpty());
    }
}
