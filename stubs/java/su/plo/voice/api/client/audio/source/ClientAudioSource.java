// Stand-in for Plasmo Voice's client API (not served here): an audio source and what it plays for.
package su.plo.voice.api.client.audio.source;

import su.plo.voice.proto.data.audio.source.SourceInfo;

public interface ClientAudioSource<S extends SourceInfo> {
    S getSourceInfo();
}
