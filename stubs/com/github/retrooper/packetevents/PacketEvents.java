// Stand-in for PacketEvents: the static entry point to its API.
package com.github.retrooper.packetevents;

public final class PacketEvents {
    private static final PacketEventsAPI API = new PacketEventsAPI();

    public static PacketEventsAPI getAPI() {
        return API;
    }
}
