/*
 * Gives each PlayerInfo a skin, model type and tab-list name fetched by the player's UUID, in
 * place of the profile values. fragmentskin$loadSkin queues loadSkinAsync on currentLoadingFuture,
 * so loads for one entry run one after another. Each load fetches the closed skin and the data map
 * in parallel. It then fetches the open skin only if data has isMouth set. getSkinLocation starts
 * the first load and returns the vanilla skin until then. Afterwards, selectedSkin switches to the
 * open skin while VoiceUtils reports the player as speaking.
 */
package net.solderix.fragmentskin.mixin;

import com.google.common.base.MoreObjects;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.minecraft.MinecraftProfileTexture;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.solderix.fragmentskin.network.DataUtils;
import net.solderix.fragmentskin.network.SkinUtils;
import net.solderix.fragmentskin.plugin.VoiceUtils;
import net.solderix.fragmentskin.utils.SkinLoader;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerInfo.class)
public abstract class SkinMixin implements SkinLoader {
    @Shadow @Final private Map<MinecraftProfileTexture.Type, ResourceLocation> f_105299_;

    @Shadow protected abstract void m_105341_();

    @Shadow @Final private GameProfile f_105298_;

    /**
     * Null until the first data fetch completes; getModelName answers slim meanwhile.
     */
    private Map<String, Object> data = null;
    private ResourceLocation base_skin = null;
    private ResourceLocation open_skin = null;
    /**
     * Starts already completed, so the first queued load begins at once.
     */
    private CompletableFuture<Void> currentLoadingFuture = CompletableFuture.completedFuture(null);
    @Override
    public void fragmentskin$loadSkin() {
        // Chain loads so they run one after another
        synchronized (this) {
            // thenCompose waits for the previous load's future to finish. Two notices in a row
            // therefore give two full loads, in order.
            currentLoadingFuture = currentLoadingFuture.thenCompose(ignored -> loadSkinAsync());
        }
    }

    private CompletableFuture<Void> loadSkinAsync() {
        // runAsync uses the common pool, and the worker blocks below until the fetch callbacks
        // fire.
        return CompletableFuture.runAsync(() -> {
            CompletableFuture<Void> skinFuture = new CompletableFuture<>();
            CompletableFuture<Void> dataFuture = new CompletableFuture<>();
            // getSkin turns a null result into the profile or default skin.
            SkinUtils.getSkin(f_105298_.getId(), "close", identifier -> {
                this.base_skin = getSkin(identifier);
                skinFuture.complete(null);
            });
            DataUtils.get(f_105298_.getId(), stringObjectMap -> {
                this.data = stringObjectMap;
                dataFuture.complete(null);
            });
            try {
                // Blocks this worker until both callbacks have completed their futures, so the
                // next queued load cannot start yet.
                CompletableFuture.allOf(skinFuture, dataFuture).get();
                // The open skin is only fetched when isMouth is true; otherwise open_skin keeps
                // whatever an earlier load set.
                if (DataUtils.getBooleanValue(data, "isMouth", false)) {
                    CompletableFuture<Void> mouthFuture = new CompletableFuture<>();
                    SkinUtils.getSkin(f_105298_.getId(), "open", identifier -> {
                        this.open_skin = getSkin(identifier);
                        mouthFuture.complete(null);
                    });
                    mouthFuture.get();
                }
            } catch (InterruptedException | ExecutionException e) {
                // Errors are only printed; the returned future still completes normally, so the
                // chain moves on.
                e.printStackTrace();
            }
        });
    }

    @Inject(method = "getTabListDisplayName", at = @At("HEAD"), cancellable = true)
    private void Name(CallbackInfoReturnable<Component> cir) {
        // A null displayName leaves the vanilla tab-list name in place.
        String name = DataUtils.getStringValue(this.data, "displayName", null);
        if(name != null)
            cir.setReturnValue(Component.m_237113_(name));
    }

    @Inject(method = "getModelName", at = @At("HEAD"), cancellable = true)
    private void Model(CallbackInfoReturnable<String> cir) {
        // Example: with data missing the result is slim; notSlim true gives default; notSlim false
        // or absent gives slim.
        if (this.data == null) {
            cir.setReturnValue("slim");
            return;
        }
        boolean notSlim = DataUtils.getBooleanValue(this.data, "notSlim", false);
        if(notSlim){
            cir.setReturnValue("default");
        }else{
            cir.setReturnValue("slim");
        }
    }

    @Inject(method = "getSkinLocation", at = @At("HEAD"), cancellable = true)
    private void Skin(CallbackInfoReturnable<ResourceLocation> cir) {
        // A non-null base_skin means the first load was already started, so only the first call
        // takes the else branch.
        if (this.base_skin != null) {
            cir.setReturnValue(selectedSkin());
        } else {
            // m_105341_ runs before f_105299_ is read. If that map has no SKIN entry, the default
            // skin for the UUID is used.
            this.m_105341_();
            this.base_skin = MoreObjects.firstNonNull(this.f_105299_.get(MinecraftProfileTexture.Type.SKIN), DefaultPlayerSkin.m_118627_(this.f_105298_.getId()));
            // base_skin was set just above, so later calls skip this branch and the load is
            // triggered once per entry here.
            fragmentskin$loadSkin();
            cir.setReturnValue(this.base_skin);
        }
    }
    private ResourceLocation selectedSkin(){
        // Example: speaking, with isMouth true and open_skin loaded, gives open_skin. Speaking
        // before the open skin arrives, or silence, gives base_skin.
        if(VoiceUtils.getVoice(this.f_105298_.getId()) && DataUtils.getBooleanValue(this.data, "isMouth", false)){
            if(open_skin != null)
                return this.open_skin;
            else
                return this.base_skin;
        }else
            return this.base_skin;
    }
    /**
     * Uses the same fallback as the first-call path in Skin, applied when a fetch reports null.
     */
    private ResourceLocation getSkin(ResourceLocation skin){
        if (skin != null) {
            return skin;
        }
        this.m_105341_();
        return MoreObjects.firstNonNull(this.f_105299_.get(MinecraftProfileTexture.Type.SKIN), DefaultPlayerSkin.m_118627_(this.f_105298_.getId()));
    }
}
