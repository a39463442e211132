// Stand-in for Plasmo Voice's client API (not served here): the client handed to addons.
package su.plo.voice.api.client;

import su.plo.voice.api.addon.AddonsLoader;
import su.plo.voice.api.client.audio.source.ClientSourceManager;
import su.plo.voice.api.event.EventBus;

public interface PlasmoVoiceClient {
    static AddonsLoader getAddonsLoader() {
        return StandInVoiceClient.LOADER;
    }

    EventBus getEventBus();

    ClientSourceManager getSourceManager();
}
