// Stand-in for Architectury's ClientLifecycleEvent (Architectury is not served here).
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import net.minecraft.client.Minecraft;

public interface ClientLifecycleEvent {
    Event<ClientState> CLIENT_STARTED = new Event<>();

    interface ClientState {
        void stateChanged(Minecraft client);
    }
}
