// Stand-in for Minecraft's ClientPacketListener (the game is not served here): the tab list by player id.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientPacketListener {
    private final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();

    public void add(PlayerInfo info) { playerInfoMap.put(info.m_105312_().getId(), info); }

    public PlayerInfo m_104949_(UUID uuid) { return playerInfoMap.get(uuid); }
}
