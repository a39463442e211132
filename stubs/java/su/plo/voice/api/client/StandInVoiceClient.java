// Stand-in for Plasmo Voice's client implementation (not served here): one client whose host calls make players speak.
package su.plo.voice.api.client;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import su.plo.voice.api.addon.AddonsLoader;
import su.plo.voice.api.client.audio.source.ClientSourceManager;
import su.plo.voice.api.client.event.connection.UdpClientPacketReceivedEvent;
import su.plo.voice.api.event.EventBus;
import su.plo.voice.proto.data.audio.source.PlayerSourceInfo;
import su.plo.voice.proto.data.player.VoicePlayerInfo;
import su.plo.voice.proto.packets.udp.clientbound.SelfAudioInfoPacket;

public final class StandInVoiceClient implements PlasmoVoiceClient {
    static final StandInVoiceClient INSTANCE = new StandInVoiceClient();
    static final AddonsLoader LOADER = new AddonsLoader(INSTANCE);
    private final EventBus eventBus = new EventBus();
    private final ClientSourceManager sourceManager = new ClientSourceManager();

    @Override
    public EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public ClientSourceManager getSourceManager() {
        return sourceManager;
    }

    /** The local player speaks: the server's self-audio info packet for its source arrives. */
    public static void speak(UUID playerId, String nick) {
        UUID sourceId = UUID.nameUUIDFromBytes(("self-source:" + playerId).getBytes(StandardCharsets.UTF_8));
        INSTANCE.sourceManager.putSelfSource(sourceId, new PlayerSourceInfo(new VoicePlayerInfo(playerId, nick)));
        INSTANCE.eventBus.fire(new UdpClientPacketReceivedEvent(new SelfAudioInfoPacket(sourceId)));
    }
}
