// Stand-in for Minecraft's PlayerInfo (the game is not served here): a tab-list entry. No skin service is
// reached here, so a player's own textures stay empty and the default skin answers.
package net.minecraft.client.multiplayer;

import com.google.common.base.MoreObjects;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;
import java.util.Map;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile f_105298_;
    private final Map<MinecraftProfileTexture.Type, ResourceLocation> f_105299_ = Maps.newEnumMap(MinecraftProfileTexture.Type.class);
    private Component f_105302_;

    public PlayerInfo(GameProfile profile, boolean enforceSecureChat) { this.f_105298_ = profile; }

    public GameProfile m_105312_() { return f_105298_; }

    protected void m_105341_() {}

    public ResourceLocation m_105337_() {
        m_105341_();
        return MoreObjects.firstNonNull(f_105299_.get(MinecraftProfileTexture.Type.SKIN), DefaultPlayerSkin.m_118627_(f_105298_.getId()));
    }

    public String m_105336_() { return (f_105298_.getId().hashCode() & 1) == 1 ? "slim" : "default"; }

    public Component m_105342_() { return f_105302_; }
}
