/*
 * Singleton that holds per-player view settings in memory, keyed by the player's UUID string.
 */
package hehehe;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class PlayerSettingsManager {
    private static PlayerSettingsManager instance;
    private final Map<String, PlayerSettings> settings = new HashMap<>();

    /**
     * The player's settings, made with the default distances the first time.
     */
    public Optional<PlayerSettings> getLoadedObjectWithID(String playerUUID) {
        // computeIfAbsent makes PlayerSettings(64, 32) only on the first request for an id and
        // returns that same object afterwards, so the Optional is never empty.
        return Optional.of(settings.computeIfAbsent(playerUUID, uuid -> new PlayerSettings(64, 32)));
    }

    public static PlayerSettingsManager getInstance() {
        if (instance == null) {
            instance = new PlayerSettingsManager();
        }
        return instance;
    }
}
