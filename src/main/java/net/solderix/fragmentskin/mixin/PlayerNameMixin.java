/*
 * Replaces a player's getDisplayName with the client list entry's m_105342_ component when that is
 * non-null; otherwise the vanilla name is built. The entry is looked up lazily by the player's
 * UUID and cached once found. After each tick, the mixin also calls VoiceUtils.resetVoice with the
 * player's UUID.
 */
package net.solderix.fragmentskin.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.solderix.fragmentskin.plugin.VoiceUtils;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerNameMixin extends LivingEntity {
    /**
     * Null until a lookup succeeds; a failed lookup is retried on the next call.
     */
    PlayerInfo playerListEntry;
    protected PlayerNameMixin(EntityType<? extends LivingEntity> entityType, Level world) {
        super(entityType, world);
    }
    @Inject(method = "getDisplayName", at = @At("HEAD"), cancellable = true)
    private void display(CallbackInfoReturnable<Component> cir) {
        if (getPlayerListEntry() != null && getPlayerListEntry().m_105342_() != null) {
            cir.setReturnValue(getPlayerListEntry().m_105342_());
        }
    }
    @Inject(method = "tick", at = @At("TAIL"))
    private void fs$tick(CallbackInfo ci) {
        // Runs at the tail of every tick of each Player this mixin applies to.
        VoiceUtils.resetVoice(this.m_20148_());
    }
    public PlayerInfo getPlayerListEntry() {
        if (this.playerListEntry == null && Minecraft.m_91087_().m_91403_() != null) {
            this.playerListEntry = Minecraft.m_91087_().m_91403_().m_104949_(this.m_20148_());
        }
        return this.playerListEntry;
    }
}
