// Stand-in for PacketEvents: the light masks and arrays of a light update.
package com.github.retrooper.packetevents.protocol.world.chunk;

import java.util.BitSet;

/**
 * Holds the masks and arrays given to the constructor or setters. Unlike PacketEvents' LightData,
 * which lets the trust-edges flag and both light counts be read back, this stub has no getter for
 * any of them and no setter for the flag.
 */
public class LightData {
    private boolean trustEdges;
    private BitSet blockLightMask, skyLightMask, emptyBlockLightMask, emptySkyLightMask;
    private int skyLightCount, blockLightCount;
    private byte[][] skyLightArray, blockLightArray;

    public LightData() {
    }

    public LightData(boolean trustEdges, BitSet blockLightMask, BitSet skyLightMask, BitSet emptyBlockLightMask,
                     BitSet emptySkyLightMask, int skyLightCount, int blockLightCount, byte[][] skyLightArray,
                     byte[][] blockLightArray) {
        this.trustEdges = trustEdges;
        this.blockLightMask = blockLightMask;
        this.skyLightMask = skyLightMask;
        this.emptyBlockLightMask = emptyBlockLightMask;
        this.emptySkyLightMask = emptySkyLightMask;
        this.skyLightCount = skyLightCount;
        this.blockLightCount = blockLightCount;
        this.skyLightArray = skyLightArray;
        this.blockLightArray = blockLightArray;
    }

    public BitSet getBlockLightMask() { return blockLightMask; }
    public void setBlockLightMask(BitSet mask) { blockLightMask = mask; }
    public BitSet getSkyLightMask() { return skyLightMask; }
    public void setSkyLightMask(BitSet mask) { skyLightMask = mask; }
    public BitSet getEmptyBlockLightMask() { return emptyBlockLightMask; }
    public void setEmptyBlockLightMask(BitSet mask) { emptyBlockLightMask = mask; }
    public BitSet getEmptySkyLightMask() { return emptySkyLightMask; }
    public void setEmptySkyLightMask(BitSet mask) { emptySkyLightMask = mask; }
    public void setSkyLightCount(int count) { skyLightCount = count; }
    public void setBlockLightCount(int count) { blockLightCount = count; }
    public byte[][] getSkyLightArray() { return skyLightArray; }
    public void setSkyLightArray(byte[][] array) { skyLightArray = array; }
    public byte[][] getBlockLightArray() { return blockLightArray; }
    public void setBlockLightArray(byte[][] array) { blockLightArray = array; }
}
