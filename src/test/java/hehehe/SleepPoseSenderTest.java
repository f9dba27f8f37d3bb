/*
 * Checks that SleepPoseSender.setSleepingPose sends a player one metadata packet that puts the
 * player's own entity id into the SLEEPING pose at index 6. It also checks that nothing is sent to
 * a player that has no PacketEvents User.
 */
package hehehe;

import static org.junit.jupiter.api.Assertions.*;

import com.github.retrooper.packetevents.PacketEvents;
import com.github.retrooper.packetevents.protocol.entity.data.EntityData;
import com.github.retrooper.packetevents.protocol.entity.data.EntityDataTypes;
import com.github.retrooper.packetevents.protocol.entity.pose.EntityPose;
import com.github.retrooper.packetevents.wrapper.play.server.WrapperPlayServerEntityMetadata;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

import standin.ServerMain;

class SleepPoseSenderTest {

    /**
     * getUser gives null for an offline player, so this is only called while the player is online.
     */
    private static List<?> received(Player player) {
        return (List<?>) PacketEvents.getAPI().getPlayerManager().getUser(player).getChannel();
    }

    @Test
    void sendsTheSleepingPoseOnlyToAPlayerWithAUser() throws Exception {
        Server server = ServerMain.start();
        Location location = new Location(server.getWorld("world"), 5, 64, 5);
        Player sleeper = server.addPlayer("Sleeper", location);
        Player offline = server.addPlayer("Gone", location);

        SleepPoseSender.setSleepingPose(sleeper, location);
        assertEquals(List.of(new WrapperPlayServerEntityMetadata(sleeper.getEntityId(),
                List.of(new EntityData(6, EntityDataTypes.ENTITY_POSE, EntityPose.SLEEPING)))), received(sleeper));

        offline.setOnline(false);
        SleepPoseSender.setSleepingPose(offline, location);
        // The player is back online before reading, so received gets a User; its channel is empty
        // because nothing reached it while offline.
        offline.setOnline(true);
        assertTrue(received(offline).isEmpty());
    }
}
