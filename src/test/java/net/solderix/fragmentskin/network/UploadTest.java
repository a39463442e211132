/*
 * Runs a full upload from the skin screen against the local server, then checks what the player
 * and a stranger see. The test adds an /upload/ handler that stores each body under its Filename
 * header, and drives the pause menu and skin screen with clicks. It waits until the open image and
 * the data file are stored, the name reads Fancy and the player's load future is done. It then
 * expects the close texture, a default model, the new name and the open texture while speaking.
 * Another player with no uploads keeps its default skin, a slim model and no display name.
 */
package net.solderix.fragmentskin.network;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.solderix.fragmentskin.FragmentSkin;
import net.solderix.fragmentskin.TestGame;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UploadTest {
    @Test
    void uploadedSkinReachesThePlayerThroughTheRelay(@TempDir Path dir) throws Exception {
        Minecraft mc = TestGame.boot(dir);
        Path skin = dir.resolve("fragmentskin/skins/mine");
        TestGame.png(skin.resolve("close.png"), 0xFFFF0000);
        TestGame.png(skin.resolve("open.png"), 0xFF00FF00);
        // These three values are what the later assertions check: the default model, the texture
        // while speaking and the shown name.
        Files.writeString(skin.resolve("data.json"), "{\"notSlim\": true, \"isMouth\": true, \"displayName\": \"Fancy\"}");
        Main.run(mc, "join");
        UUID id = mc.m_91094_().m_240411_();
        PlayerInfo info = mc.m_91403_().m_104949_(id);
        // Read through reflection to tell when PlayerInfo has finished its asynchronous reload.
        Field loading = PlayerInfo.class.getDeclaredField("currentLoadingFuture");
        loading.setAccessible(true);

        Path stored = dir.resolve("server");
        TestGame.server.createContext("/upload/", exchange -> {
            try (exchange) {
                String name = exchange.getRequestHeaders().getFirst("Filename");
                byte[] body = exchange.getRequestBody().readAllBytes();
                // Holding back the close image makes it land after the open one, so replies finish
                // out of order.
                if (name.endsWith("-close")) Thread.sleep(300);
                Files.write(stored.resolve(name + ".png"), body);
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(200, -1);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        Main.run(mc, "pause");
        // Opens the skin screen from the pause menu. After 12 frames the test clicks the first row
        // at 30,70 and then 210,220 to start the upload.
        Main.run(mc, "click 535 180");
        Main.run(mc, "frames 12");
        Main.run(mc, "click 30 70");
        Main.run(mc, "click 210 220");
        // All four conditions must hold together, so the wait covers the uploads, the data post
        // and the player's reload.
        TestGame.until(mc, () -> Files.exists(stored.resolve(id + "-open.png")) && Files.exists(stored.resolve(id + ".json"))
                && "Fancy".equals(info.m_105342_() == null ? null : info.m_105342_().getString()) && readField(loading, info).isDone());
        Main.run(mc, "key 256");

        // The texture is named after the uploaded close image's file name.
        assertEquals(FragmentSkin.id("skins-" + id + "-close"), info.m_105337_());
        assertEquals("default", info.m_105336_());
        assertEquals("Fancy", mc.f_91074_.m_5446_().getString());
        assertTrue(Main.run(mc, "speak").contains("skin fragmentskin:skins-" + id + "-open"));

        PlayerInfo other = new PlayerInfo(new GameProfile(new UUID(0, 2), "Other"), false);
        // Before any load finishes, the stranger shows the default skin for its UUID.
        assertEquals(DefaultPlayerSkin.m_118627_(new UUID(0, 2)), other.m_105337_());
        TestGame.until(mc, () -> readField(loading, other).isDone());
        assertEquals("slim", other.m_105336_());
        assertNull(other.m_105342_());
        // It is still the default after loading, since the server holds nothing for this UUID.
        assertEquals(DefaultPlayerSkin.m_118627_(new UUID(0, 2)), other.m_105337_());
        TestGame.server.stop(0);
    }

    /**
     * Wraps the checked exception so the helper can be called inside until's lambda.
     */
    static CompletableFuture<?> readField(Field field, Object owner) {
        try {
            return (CompletableFuture<?>) field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
