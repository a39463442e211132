// Stand-in for Plasmo Voice's protocol data (not served here): the server's description of one of the client's own sources.
package su.plo.voice.proto.data.audio.source;

public final class SelfSourceInfo {
    private final SourceInfo sourceInfo;

    public SelfSourceInfo(SourceInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    public SourceInfo getSourceInfo() {
        return sourceInfo;
    }
}
