// Stand-in for Minecraft's User (the game is not served here): an offline player name and profile id.
package net.minecraft.client;

import java.util.UUID;

public class User {
    private final String name;
    private final UUID uuid;

    public User(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public String m_92546_() { return name; }

    public UUID m_240411_() { return uuid; }
}
