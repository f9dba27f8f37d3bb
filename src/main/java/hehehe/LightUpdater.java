/*
 * Sends light-update packets that overwrite a chunk's lighting on one player's client without
 * changing the server's world. sendChunkLight fills eighteen flagged sections with maximum block
 * and sky light. The setBlockLight variants compute the chunk, section and nibble for one block
 * and send at most one non-zero nibble. Each light array holds 2048 bytes, two 4-bit levels per
 * byte, covering the 16 by 16 by 16 blocks of a section. setBlockLightAndRefresh also clears block
 * light across 24 sections and, when the player stands in air, schedules a block update and a
 * chunk refresh.
 */
package hehehe;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.protocol.world.chunk.LightData;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerUpdateLight;
import com.solviren.score.SCore;
import com.solviren.score.SolvirenDev;

import java.util.Arrays;
import java.util.BitSet;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class LightUpdater {

    public static void sendChunkLight(Player player, int chunkX, int chunkZ) {
        BitSet blockLightMask = new BitSet();
        BitSet skyLightMask = new BitSet();
        BitSet emptyBlockLightMask = new BitSet();
        BitSet emptySkyLightMask = new BitSet();

        // Flags sections 0 to 17 in both masks, one bit for each array built below.
        for (int i = 0; i < 18; i++) {
            blockLightMask.set(i);
            skyLightMask.set(i);
        }

        byte[][] skyLightArray = new byte[18][];
        byte[][] blockLightArray = new byte[18][];

        // 0xFF sets both nibbles of every byte to 15, the highest 4-bit light level.
        byte fullBright = (byte) 0xFF;
        for (int i = 0; i < 18; i++) {
            skyLightArray[i] = new byte[2048];
            blockLightArray[i] = new byte[2048];
            Arrays.fill(skyLightArray[i], fullBright);
            Arrays.fill(blockLightArray[i], fullBright);
        }

        LightData lightData = new LightData(
                true,
                blockLightMask,
                skyLightMask,
                emptyBlockLightMask,
                emptySkyLightMask,
                18,
                18,
                skyLightArray,
                blockLightArray
        );

        WrapperPlayServerUpdateLight lightPacket = new WrapperPlayServerUpdateLight(chunkX, chunkZ, lightData);
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, lightPacket);
    }

    public static void sendChunkLightAt(Player player, Location location) {
        int chunkX = location.getChunk().getX();
        int chunkZ = location.getChunk().getZ();

        SolvirenDev.testMsg("Chunk X: " + chunkX + ", Chunk Z: " + chunkZ, true);

        sendChunkLight(player, chunkX, chunkZ);
    }

    /**
     * Sends a light update for the chunk containing (x, y, z). The arrays start at zero, so apart
     * from the one written nibble the flagged section arrives dark. Only the block-light mask is
     * set, so the sky light stays as it is.
     */
    public static void setBlockLight(Player player, int x, int y, int z, int lightLevel) {
        // The arithmetic shift and the mask floor negative coordinates: x = -1 gives chunk -1 and
        // relative x 15.
        int chunkX = x >> 4;
        int chunkZ = z >> 4;

        int relativeX = x & 15;
        int relativeZ = z & 15;

        // Light sections start one below the world's lowest, -64: y = -64 gives 1.
        int sectionY = (y + 80) >> 4;

        // y & 15 also works below zero: y = -1 gives 15, the top layer of the section below y = 0.
        int relativeY = y & 15;

        BitSet blockLightMask = new BitSet();
        BitSet skyLightMask = new BitSet();
        BitSet emptyBlockLightMask = new BitSet();
        BitSet emptySkyLightMask = new BitSet();

        // sectionY must be at least 0, so y must be -80 or higher, because BitSet.set throws
        // IndexOutOfBoundsException for a negative index.
        blockLightMask.set(sectionY);

        byte[][] skyLightArray = new byte[18][];
        byte[][] blockLightArray = new byte[18][];
        for (int i = 0; i < 18; i++) {
            skyLightArray[i] = new byte[2048];
            blockLightArray[i] = new byte[2048];
        }

        // Two blocks share each byte, ordered by y, then z, then x: block (3, 0, 0) gives 3 / 2 =
        // byte 1. The other terms are even, so the parity of relativeX picks the nibble.
        int index = (relativeY * 16 * 16 + relativeZ * 16 + relativeX) / 2;
        byte existingByte = blockLightArray[0][index];

        if (relativeX % 2 == 0) {
            // Even positions use the low nibble and odd ones the high nibble; lightLevel & 0x0F
            // keeps the level between 0 and 15, so 16 wraps to 0.
            existingByte = (byte) ((existingByte & 0xF0) | (lightLevel & 0x0F));
        } else {
            existingByte = (byte) ((existingByte & 0x0F) | ((lightLevel & 0x0F) << 4));
        }

        // The client takes the arrays in the order of the mask's bits, so the one flagged section
        // is the first array.
        blockLightArray[0][index] = existingByte;

        LightData lightData = new LightData(
                true,
                blockLightMask,
                skyLightMask,
                emptyBlockLightMask,
                emptySkyLightMask,
                18,
                18,
                skyLightArray,
                blockLightArray
        );

        WrapperPlayServerUpdateLight lightPacket = new WrapperPlayServerUpdateLight(chunkX, chunkZ, lightData);
        PacketEvents.getAPI().getPlayerManager().sendPacket(player, lightPacket);
    }

    public static void setBlockLightAt(Player player, Location location, int lightLevel) {
        // Uses the same chunk arithmetic as setBlockLight, applied to the location's block
        // coordinates.
        int chunkX = location.getBlockX() >> 4;
        int chunkZ = location.getBlockZ() >> 4;

        // Light sections start one below the world's lowest, -64: y = -64 gives 1, and y = 10 gives
        // 90 >> 4 = 5. The Math.max below keeps positions under -80 at section 0.
        int sectionY = (location.getBlockY() + 80) >> 4;

        LightData lightData = new LightData();

        BitSet blockLightMask = new BitSet();
        BitSet skyLightMask = new BitSet();
        BitSet emptyBlockLightMask = new BitSet();
        BitSet emptySkyLightMask = new BitSet();

        int adjustedSectionY = Math.max(0, sectionY);

        blockLightMask.set(adjustedSectionY);

        // Builds 24 arrays and sets both counts to 24, though the mask flags only one section.
        int totalSections = 24;

        byte[][] blockLightArray = new byte[totalSections][];
        byte[][] skyLightArray = new byte[totalSections][];

        byte[] emptyLightData = new byte[2048];

        for (int i = 0; i < totalSections; i++) {
            // Each section gets its own clone, so writing one never changes another.
            blockLightArray[i] = emptyLightData.clone();
            skyLightArray[i] = emptyLightData.clone();
        }

        byte[] sectionLightData = blockLightArray[0].clone();

        int localX = location.getBlockX() & 15;
        int localY = location.getBlockY() & 15;
        int localZ = location.getBlockZ() & 15;

        // Uses the same y, z, x order as setBlockLight: block (5, 10, -3) gives local (5, 10, 13)
        // and index 2560 + 208 + 5 = 2773, which is odd, so the level goes in the high nibble of
        // byte 1386.
        int index = (localY << 8) | (localZ << 4) | localX;

        if (index % 2 == 0) {
            sectionLightData[index / 2] = (byte) ((sectionLightData[index / 2] & 0xF0) | (lightLevel & 0x0F));
        } else {
            sectionLightData[index / 2] = (byte) ((sectionLightData[index / 2] & 0x0F) | ((lightLevel & 0x0F) << 4));
        }

        // The client takes the arrays in the order of the mask's bits, so the one flagged section
        // is the first array.
        blockLightArray[0] = sectionLightData;

        lightData.setBlockLightMask(blockLightMask);
        // The sky mask stays empty, so no sky-light section is sent for this chunk.
        lightData.setSkyLightMask(skyLightMask);
        lightData.setEmptyBlockLightMask(emptyBlockLightMask);
        lightData.setEmptySkyLightMask(emptySkyLightMask);

        lightData.setBlockLightArray(blockLightArray);
        lightData.setSkyLightArray(skyLightArray);

        lightData.setBlockLightCount(totalSections);
        lightData.setSkyLightCount(totalSections);

        WrapperPlayServerUpdateLight packet = new WrapperPlayServerUpdateLight(chunkX, chunkZ, lightData);

        PacketEvents.getAPI().getPlayerManager().sendPacket(player, packet);
    }

    public static void setBlockLightAndRefresh(Player player, int x, int y, int z, int lightLevel) {
        int chunkX = x >> 4;
        int chunkZ = z >> 4;

        LightData lightData = new LightData();

        // Division truncates toward zero where a shift would floor: y = -90 gives -10 / 16 = 0,
        // where >> would give -1, while y = 10 gives 90 / 16 = 5.
        int currentSection = (y + 80) / 16;

        SolvirenDev.testMsg("currentSection: " + currentSection, true);

        BitSet blockLightMask = new BitSet();
        BitSet skyLightMask = new BitSet();
        BitSet emptyBlockLightMask = new BitSet();
        BitSet emptySkyLightMask = new BitSet();

        int totalSections = 24;

        // Every block-light section from 0 to 23 is flagged, so all of them are sent and every
        // nibble except the target one is 0; all 24 sky sections are flagged as empty while the
        // sky mask stays clear.
        for (int section = 0; section < totalSections; section++) {
            blockLightMask.set(section);
            emptySkyLightMask.set(section);
        }

        byte[][] blockLightArray = new byte[totalSections][];
        byte[][] skyLightArray = new byte[totalSections][];

        for (int section = 0; section < totalSections; section++) {
            if (section != currentSection) {
                blockLightArray[section] = new byte[2048];
                skyLightArray[section] = new byte[2048];
            } else {
                byte[] sectionLightData = new byte[2048];

                // Follows the same index and nibble layout as setBlockLightAt; x & 15 and z & 15
                // give the local position even for negative coordinates.
                int index = ((y & 15) << 8) | ((z & 15) << 4) | (x & 15);

                if (index % 2 == 0) {
                    sectionLightData[index / 2] = (byte) ((sectionLightData[index / 2] & 0xF0) | (lightLevel & 0x0F));
                } else {
                    sectionLightData[index / 2] = (byte) ((sectionLightData[index / 2] & 0x0F) | ((lightLevel & 0x0F) << 4));
                }

                blockLightArray[section] = sectionLightData;
                skyLightArray[section] = new byte[2048];
            }
        }

        lightData.setBlockLightMask(blockLightMask);
        lightData.setSkyLightMask(skyLightMask);
        lightData.setEmptyBlockLightMask(emptyBlockLightMask);
        lightData.setEmptySkyLightMask(emptySkyLightMask);

        lightData.setBlockLightArray(blockLightArray);
        lightData.setSkyLightArray(skyLightArray);

        lightData.setBlockLightCount(totalSections);
        lightData.setSkyLightCount(totalSections);

        WrapperPlayServerUpdateLight packet = new WrapperPlayServerUpdateLight(chunkX, chunkZ, lightData);

        PacketEvents.getAPI().getPlayerManager().sendPacket(player, packet);

        // Checks the player's own block, not the block at (x, y, z).
        Block block = player.getLocation().getBlock();
        if (block.getType().isAir()) {
            // Runs later through SCore.schedulerHook with the argument 5L: it forces the block
            // state to reapply with physics, then refreshChunk has the server resend the chunk to
            // clients.
            Runnable runnable = () -> {
                block.getState().update(true, true);
                block.getWorld().refreshChunk(chunkX, chunkZ);
            };
            SCore.schedulerHook.runTask(
                    runnable,
                    5L
            );
        }
    }
}
