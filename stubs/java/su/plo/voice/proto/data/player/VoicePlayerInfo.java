// Stand-in for Plasmo Voice's protocol data (not served here): a voice player's id and nick (a Mixin target: keep names).
package su.plo.voice.proto.data.player;

import java.util.UUID;

public class VoicePlayerInfo {
    private UUID playerId;
    private String playerNick;

    public VoicePlayerInfo(UUID playerId, String playerNick) {
        this.playerId = playerId;
        this.playerNick = playerNick;
    }

    public UUID getPlayerId() {
        return playerId;
    }

    public String getPlayerNick() {
        return playerNick;
    }
}
