package hehehe;

import com.solviren.score.features.types.OptionalFeature;

/**
 * How far a player sees placed furniture: the display entities, and the client-side entities.
 */
public class PlayerSettings {
    private final OptionalFeature<Integer> entityViewDistance;
    private final OptionalFeature<Integer> packetViewDistance;

    public PlayerSettings(int entityViewDistance, int packetViewDistance) {
        this.entityViewDistance = OptionalFeature.of(entityViewDistance);
        this.packetViewDistance = OptionalFeature.of(packetViewDistance);
    }

    public OptionalFeature<Integer> getEntityViewDistance() {
        return entityViewDistance;
    }

    public OptionalFeature<Integer> getPacketViewDistance() {
        return packetViewDistance;
    }
}
