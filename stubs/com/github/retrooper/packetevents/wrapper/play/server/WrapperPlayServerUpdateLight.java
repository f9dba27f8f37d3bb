// Stand-in for PacketEvents: the light-update packet, as plain data.
package com.github.retrooper.packetevents.wrapper.play.server;

import com.github.retrooper.packetevents.protocol.world.chunk.LightData;
import com.github.retrooper.packetevents.wrapper.PacketWrapper;

public record WrapperPlayServerUpdateLight(int chunkX, int chunkZ, LightData lightData) implements PacketWrapper<WrapperPlayServerUpdateLight> {
}
