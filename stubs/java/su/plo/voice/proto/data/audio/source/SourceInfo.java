// Stand-in for Plasmo Voice's protocol data (not served here): what an audio source belongs to.
package su.plo.voice.proto.data.audio.source;

public abstract class SourceInfo {
}
