/*
 * Sets up the client half of skin-change notices and the client start-up work. onInitializeClient
 * does nothing unless FragmentLibs.checkLibs passes. Otherwise it registers the S2C receiver,
 * which reads a UUID and, on the client thread, asks the matching entry to reload its skin through
 * SkinLoader. It also registers a start-up hook that registers the models, creates the
 * fragmentskin folders and loads the voice addon when a Plasmo Voice mod id is present. updateSkin
 * sends the empty packet that the server relays to every player.
 */
package net.solderix.fragmentskin;

import dev.architectury.event.events.client.ClientLifecycleEvent;
import dev.architectury.networking.NetworkManager;
import dev.architectury.platform.Platform;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.FriendlyByteBuf;
import net.solderix.fragmentlibs.FragmentLibs;
import net.solderix.fragmentlibs.client.obj.OBJModelRegistry;
import net.solderix.fragmentskin.init.Models;
import net.solderix.fragmentskin.plugin.VoiceCheck;
import net.solderix.fragmentskin.utils.SkinLoader;

import su.plo.voice.api.client.PlasmoVoiceClient;

public class FragmentSkinClient {
    private static VoiceCheck VOICEAPI;
    public static void onInitializeClient() {
        if (!FragmentLibs.checkLibs()) return;
        NetworkManager.registerReceiver(NetworkManager.Side.S2C, FragmentSkin.NetworkID_S2C, (buf, context) -> {
            // Only the UUID value is read here and handed to the client thread; the buffer itself
            // is not used after this line.
            final UUID uuid = buf.m_130259_();
            Minecraft.m_91087_().execute(() -> {
                // If m_91403_() is null or no entry matches the UUID, the notice is dropped
                // without a retry.
                if(Minecraft.m_91087_().m_91403_() != null){
                    PlayerInfo playerListEntry = Minecraft.m_91087_().m_91403_().m_104949_(uuid);
                    // The cast below works because SkinMixin makes PlayerInfo implement
                    // SkinLoader.
                    if(playerListEntry != null){
                        ((SkinLoader) playerListEntry).fragmentskin$loadSkin();
                    }
                }
            });
        });
        ClientLifecycleEvent.CLIENT_STARTED.register(client -> {
            // Models are registered before OBJModelRegistry.onClientSetup runs.
            Models.initialize();
            OBJModelRegistry.onClientSetup();
            File gameDir = Minecraft.m_91087_().f_91069_;
            File fragmentskin = new File(gameDir,"fragmentskin");
            if(!fragmentskin.exists()){fragmentskin.mkdirs();}
            // Both caches and skins sit under the fragmentskin folder inside the game directory,
            // and each is created only when absent.
            File caches = new File(gameDir,"fragmentskin/caches");
            File skins = new File(gameDir,"fragmentskin/skins");
            if(!caches.exists()){caches.mkdirs();}
            if(!skins.exists()){skins.mkdirs();}
            // Either spelling of the voice mod id enables the addon.
            if(Platform.isModLoaded("plasmo-voice") || Platform.isModLoaded("plasmovoice")) {
                VOICEAPI = new VoiceCheck();
                PlasmoVoiceClient.getAddonsLoader().load(VOICEAPI);
            }
        });
    }

    public static void updateSkin(){
        // When f_91073_ is null nothing is sent.
        if (Minecraft.m_91087_().f_91073_ == null) return;
        // The packet carries no payload; the server takes the sender from the packet context.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        NetworkManager.sendToServer(FragmentSkin.NetworkID_C2S, buf);
    }
}
