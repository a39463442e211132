// Stand-in for Plasmo Voice's client API (not served here): the client's record of one of its own sources.
package su.plo.voice.api.client.audio.source;

import su.plo.voice.proto.data.audio.source.SelfSourceInfo;

public final class ClientSelfSourceInfo {
    private final SelfSourceInfo selfSourceInfo;

    public ClientSelfSourceInfo(SelfSourceInfo selfSourceInfo) {
        this.selfSourceInfo = selfSourceInfo;
    }

    public SelfSourceInfo getSelfSourceInfo() {
        return selfSourceInfo;
    }
}
