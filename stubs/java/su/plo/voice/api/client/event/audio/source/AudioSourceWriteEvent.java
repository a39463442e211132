// Stand-in for Plasmo Voice's client events (not served here): audio was written to a source.
package su.plo.voice.api.client.event.audio.source;

import su.plo.voice.api.client.audio.source.ClientAudioSource;

public final class AudioSourceWriteEvent {
    private final ClientAudioSource<?> source;

    public AudioSourceWriteEvent(ClientAudioSource<?> source) {
        this.source = source;
    }

    public ClientAudioSource<?> getSource() {
        return source;
    }
}
