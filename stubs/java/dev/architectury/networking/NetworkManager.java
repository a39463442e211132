// Stand-in for Architectury's NetworkManager (Architectury is not served here): packets between this client and
// its integrated server, in process.
package dev.architectury.networking;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class NetworkManager {
    private static final Map<String, NetworkReceiver> RECEIVERS = new HashMap<>();

    public static void registerReceiver(Side side, ResourceLocation id, NetworkReceiver receiver) { RECEIVERS.put(side + id.toString(), receiver); }

    public static void sendToServer(ResourceLocation id, FriendlyByteBuf buf) {
        Minecraft client = Minecraft.m_91087_();
        ServerPlayer sender = client.server.m_6846_().m_11259_(client.m_91094_().m_240411_());
        RECEIVERS.get(Side.C2S + id.toString()).receive(buf, () -> sender);
    }

    public static void sendToPlayer(ServerPlayer player, ResourceLocation id, FriendlyByteBuf buf) {
        Minecraft client = Minecraft.m_91087_();
        if (player.m_20148_().equals(client.m_91094_().m_240411_()))
            RECEIVERS.get(Side.S2C + id.toString()).receive(buf, () -> client.f_91074_);
    }

    public enum Side { S2C, C2S }

    public interface NetworkReceiver {
        void receive(FriendlyByteBuf buf, PacketContext context);
    }

    public interface PacketContext {
        Player getPlayer();

        /** The integrated server's thread is the client's, so its tasks go to the client's queue. */
        default void queue(Runnable task) { Minecraft.m_91087_().execute(task); }
    }
}
