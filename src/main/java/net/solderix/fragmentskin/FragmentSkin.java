/*
 * Holds the mod's shared identifiers, its loaded config and the server side of skin-change
 * notices. Initialize must run before getUrl, because getUrl reads config, which is only assigned
 * there; an earlier call fails with a NullPointerException. A client sends an empty packet on the
 * C2S channel, and the server answers by sending the sender's UUID on the S2C channel to each
 * player in the list. The client therefore has to register its handlers on these same two ids.
 */
package net.solderix.fragmentskin;

import dev.architectury.networking.NetworkManager;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FragmentSkin {

    public static final String MOD_ID = "fragmentskin";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static ResourceLocation NetworkID_S2C = FragmentSkin.id( "skin_network_s2c");
    public static ResourceLocation NetworkID_C2S = FragmentSkin.id( "skin_network_c2s");
    private static ModConfig config;
    public static String getUrl(String s) {
        // The result is the configured address, a slash, s and a trailing slash. No check is made
        // for a slash already ending the address, so one there would be doubled.
        return config.skin_server_ip + "/" + s + "/";
    }
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MOD_ID, path);
    }

    public static void Initialize()
    {
        // Registration has to come before getConfigHolder, which looks up the holder registered
        // for ModConfig.
        AutoConfig.register(ModConfig.class, GsonConfigSerializer::new);
        config = AutoConfig.getConfigHolder(ModConfig.class).getConfig();
        // Relay the sender's UUID to every player so clients reload that player's skin, on the
        // server thread that owns the player list
        NetworkManager.registerReceiver(NetworkManager.Side.C2S, NetworkID_C2S, (friendlyByteBuf, packetContext) -> packetContext.queue(() -> {
            UUID senderUUID = packetContext.getPlayer().m_20148_();
            for (ServerPlayer p : packetContext.getPlayer().m_20194_().m_6846_().m_11314_()) {
                // A new buffer is built for each recipient rather than one being shared across the
                // sends.
                FriendlyByteBuf outBuf = new FriendlyByteBuf(Unpooled.buffer());
                outBuf.m_130077_(senderUUID);
                NetworkManager.sendToPlayer(p, NetworkID_S2C, outBuf);
            }
        }));
    }
}
