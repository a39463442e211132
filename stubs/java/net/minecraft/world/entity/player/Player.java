// Stand-in for Minecraft's Player (the game is not served here): a profile's entity, named by its profile.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;

    public Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.profile = profile;
        this.f_19820_ = profile.getId();
    }

    @Override
    public Component m_5446_() { return Component.m_237113_(profile.getName()); }

    @Override
    public void m_8119_() { super.m_8119_(); }
}
