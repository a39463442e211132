// Stand-in for Minecraft's ClientLevel (the game is not served here): the players in view.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel() { super(null); }

    public List<AbstractClientPlayer> m_6907_() { return players; }
}
