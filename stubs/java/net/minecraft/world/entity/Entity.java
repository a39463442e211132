// Stand-in for Minecraft's Entity (the game is not served here): an id in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public abstract class Entity {
    protected UUID f_19820_ = UUID.randomUUID();
    private final Level level;

    public Entity(EntityType<?> type, Level level) { this.level = level; }

    public UUID m_20148_() { return f_19820_; }

    public MinecraftServer m_20194_() { return level.m_7654_(); }

    public Component m_5446_() { return Component.m_237113_(f_19820_.toString()); }

    public void m_8119_() {}
}
