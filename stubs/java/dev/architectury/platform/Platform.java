// Stand-in for Architectury's Platform (Architectury is not served here): the mods this stand-in host carries.
package dev.architectury.platform;

import java.util.Set;

public class Platform {
    private static final Set<String> MODS = Set.of("minecraft", "forge", "architectury", "cloth_config", "fragmentlibs", "plasmovoice", "fragmentskin");

    public static boolean isModLoaded(String id) { return MODS.contains(id); }
}
