/*
 * Makes the voice mod's player info report the client list entry's m_105342_ text as the nickname
 * when that is set. Otherwise the original getPlayerNick runs. getPlayerInfo looks the entry up by
 * playerId once m_91403_() is available and caches it. While the lookup returns null, it is
 * retried on each call.
 */
package net.solderix.fragmentskin.mixin;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import su.plo.voice.proto.data.player.VoicePlayerInfo;

@Mixin(VoicePlayerInfo.class)
public class PlasmoMixin {
    @Shadow(remap = false)
    private UUID playerId;
    PlayerInfo playerInfo;
    @Inject(method = "getPlayerNick", at = @At("HEAD"), remap = false, cancellable = true)
    private void getName(CallbackInfoReturnable<String> cir) {
        if (getPlayerInfo() != null && getPlayerInfo().m_105342_() != null) {
            cir.setReturnValue(getPlayerInfo().m_105342_().getString());
        }
    }
    public PlayerInfo getPlayerInfo() {
        // Once an entry is found, it is kept for the life of this object without being looked up
        // again.
        if (this.playerInfo == null && Minecraft.m_91087_().m_91403_() != null) {
            this.playerInfo = Minecraft.m_91087_().m_91403_().m_104949_(playerId);
        }
        return this.playerInfo;
    }
}
