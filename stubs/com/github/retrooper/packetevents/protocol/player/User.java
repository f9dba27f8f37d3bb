// Stand-in for PacketEvents: a player's connection; its channel keeps every packet received, in order.
package com.github.retrooper.packetevents.protocol.player;

import com.github.retrooper.packetevents.wrapper.PacketWrapper;

import java.util.ArrayList;
import java.util.List;

public class User {
    private final List<PacketWrapper<?>> channel = new ArrayList<>();

    public Object getChannel() {
        return channel;
    }
}
