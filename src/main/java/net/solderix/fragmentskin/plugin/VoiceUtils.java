/*
 * Keeps a per-player counter: setVoice sets it to 5, each resetVoice lowers it by one down to 0,
 * and getVoice is true while it is above 0.
 */
package net.solderix.fragmentskin.plugin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class VoiceUtils {
    private static Map<UUID, Integer> voices = new HashMap<>();

    public static void setVoice(UUID uuid) {
        voices.put(uuid, 5);
    }

    public static void resetVoice(UUID uuid) {
        if (voices.getOrDefault(uuid, 0) > 0)
            voices.put(uuid, voices.get(uuid) - 1);
    }

    public static boolean getVoice(UUID uuid) {
        return voices.getOrDefault(uuid, 0) > 0;
    }
}
