// Stand-in for Plasmo Voice's protocol (not served here): the server telling the client which of its sources just carried audio.
package su.plo.voice.proto.packets.udp.clientbound;

import java.util.UUID;
import su.plo.voice.proto.packets.Packet;

public final class SelfAudioInfoPacket implements Packet<Object> {
    private final UUID sourceId;

    public SelfAudioInfoPacket(UUID sourceId) {
        this.sourceId = sourceId;
    }

    public UUID getSourceId() {
        return sourceId;
    }
}
