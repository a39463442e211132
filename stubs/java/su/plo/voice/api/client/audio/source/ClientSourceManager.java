// Stand-in for Plasmo Voice's client source manager (not served here): the local player's sources by source id.
package su.plo.voice.api.client.audio.source;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import su.plo.voice.proto.data.audio.source.SelfSourceInfo;
import su.plo.voice.proto.data.audio.source.SourceInfo;

public final class ClientSourceManager {
    private final Map<UUID, ClientSelfSourceInfo> selfSources = new ConcurrentHashMap<>();

    public Optional<ClientSelfSourceInfo> getSelfSourceInfo(UUID sourceId) {
        return Optional.ofNullable(selfSources.get(sourceId));
    }

    public void putSelfSource(UUID sourceId, SourceInfo info) {
        selfSources.put(sourceId, new ClientSelfSourceInfo(new SelfSourceInfo(info)));
    }
}
