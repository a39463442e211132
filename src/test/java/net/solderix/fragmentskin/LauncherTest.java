/*
 * Checks startup and skin reloading in one run. Main.boot must create the caches and skins
 * folders, write a config that holds the default server address, set VoiceCheck's static
 * voiceClient and lay out the title screen's image button. The test then points the config at a
 * local SkinServer, joins a world and places notSlim data for the player on that server. It
 * expects updateSkin to switch the model from slim to default, and a later speak command to mark
 * the player as speaking.
 */
package net.solderix.fragmentskin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import me.shedaniel.autoconfig.AutoConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.solderix.fragmentskin.plugin.VoiceCheck;
import net.solderix.fragmentskin.plugin.VoiceUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest {
    @Test
    void bootSetsUpTheModAndTheRelayReloadsThePlayer(@TempDir Path dir) throws Exception {
        Minecraft mc = Main.boot(dir.toFile());
        assertTrue(new File(dir.toFile(), "fragmentskin/caches").isDirectory());
        assertTrue(new File(dir.toFile(), "fragmentskin/skins").isDirectory());
        assertTrue(Files.readString(dir.resolve("config/fragmentskin.json")).contains("\"skin_server_ip\": \"https://server.example\""));
        // Read with a null owner, which works only because voiceClient is static.
        Field voiceClient = VoiceCheck.class.getDeclaredField("voiceClient");
        voiceClient.setAccessible(true);
        assertNotNull(voiceClient.get(null));
        assertTrue(Main.run(mc, "frames 1").contains("ImageButton '' 538 193 18 18"));

        var server = host.SkinServer.start(0, dir.resolve("server"));
        // Set on the live config object, with no save or reload, before the world is joined.
        AutoConfig.getConfigHolder(ModConfig.class).getConfig().skin_server_ip = "http://127.0.0.1:" + server.getAddress().getPort();
        mc.joinSingleplayer();
        UUID id = mc.m_91094_().m_240411_();
        // Written after joining, so the player's first load finds no data and still reports slim.
        Files.writeString(dir.resolve("server/" + id + ".json"), "{\"notSlim\": true}");
        PlayerInfo info = mc.m_91403_().m_104949_(id);
        assertEquals("slim", info.m_105336_());
        FragmentSkinClient.updateSkin();
        // Reloading is asynchronous, so frames keep running until the model reads default.
        TestGame.until(mc, () -> info.m_105336_().equals("default"));
        Main.run(mc, "speak");
        assertTrue(VoiceUtils.getVoice(id));
        server.stop(0);
    }
}
