// Stand-in for Plasmo Voice's protocol data (not served here): a source belonging to a player.
package su.plo.voice.proto.data.audio.source;

import su.plo.voice.proto.data.player.VoicePlayerInfo;

public final class PlayerSourceInfo extends SourceInfo {
    private final VoicePlayerInfo playerInfo;

    public PlayerSourceInfo(VoicePlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    public VoicePlayerInfo getPlayerInfo() {
        return playerInfo;
    }
}
