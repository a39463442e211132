// Stand-in for Minecraft's ServerPlayer (the game's server is not rebuilt).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(MinecraftServer server, GameProfile profile) { super(new Level(server), profile); }
}
