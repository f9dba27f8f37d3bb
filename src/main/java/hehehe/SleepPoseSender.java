package hehehe;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.protocol.entity.data.EntityData;
import com.github.retrooper.packetevents.protocol.entity.data.EntityDataTypes;
import com.github.retrooper.packetevents.protocol.entity.pose.EntityPose;
import com.github.retrooper.packetevents.protocol.player.User;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerEntityMetadata;

import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The pose change is client-side only. Other players and the server still see the normal pose.
 */
public class SleepPoseSender {
    /**
     * Shows a player the sleeping pose on their own entity through a metadata packet
     *
     * @param player The player to set sleeping
     * @param location The location; not applied to the packet
     */
    public static void setSleepingPose(Player player, Location location) {
        // Returns without sending when PacketEvents has no user for this player.
        User user = PacketEvents.getAPI().getPlayerManager().getUser(player);
        if (user == null) {
            return;
        }
        Object channel = user.getChannel();
        EntityData entityData = new EntityData(
                6,
                EntityDataTypes.ENTITY_POSE,
                EntityPose.SLEEPING
        );
        // Uses the player's own entity ID, so the player sees themselves in the pose.
        WrapperPlayServerEntityMetadata metadataPacket = new WrapperPlayServerEntityMetadata(
                player.getEntityId(),
                Collections.singletonList(entityData)
        );
        PacketEvents.getAPI().getProtocolManager().sendPacket(
                channel,
                metadataPacket
        );
    }

    private static float toSleepingYaw(float originalYaw) {
        return -90f - originalYaw;
    }
}
