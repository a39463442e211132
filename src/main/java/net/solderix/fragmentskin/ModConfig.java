/*
 * Config saved under the name fragmentskin; skin_server_ip is the base address that getUrl
 * prefixes.
 */
package net.solderix.fragmentskin;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = "fragmentskin")
class ModConfig implements ConfigData {
    public String skin_server_ip = "https://server.example";
}
