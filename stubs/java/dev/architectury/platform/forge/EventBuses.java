// Stand-in for Architectury's EventBuses (Architectury is not served here).
package dev.architectury.platform.forge;

import net.minecraftforge.eventbus.api.IEventBus;

public class EventBuses {
    /** Nothing in this host registers content through the mod bus, so there is nothing to hand it to. */
    public static void registerModEventBus(String modId, IEventBus bus) {}
}
