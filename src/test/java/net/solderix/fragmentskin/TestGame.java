/*
 * Gives the tests one way to start the game. boot starts SkinServer on port 0 and writes
 * config/fragmentskin.json pointing at the port it got, all before Main.boot runs. until runs
 * frames while it polls a condition, and png writes small test images.
 */
package net.solderix.fragmentskin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import host.SkinServer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;

/** Boots the game stand-in as the launcher does, with its skin server stand-in on a free loopback port. */
public final class TestGame {
    /**
     * Static and overwritten by each boot, so tests that add contexts or stop the server act on
     * the most recent one.
     */
    public static HttpServer server;

    public static Minecraft boot(Path dir) throws Exception {
        // Port 0 lets the system pick a free port, and getAddress then reports the real one for
        // the config.
        server = SkinServer.start(0, dir.resolve("server"));
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/fragmentskin.json"), "{\"skin_server_ip\": \"http://127.0.0.1:" + server.getAddress().getPort() + "\"}");
        return Main.boot(dir.toFile());
    }

    /** Runs frames until done holds, failing after five seconds. */
    public static void until(Minecraft mc, BooleanSupplier done) throws InterruptedException {
        // Up to 500 tries, each one frame plus a 10 ms sleep.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Main.frame(mc);
            Thread.sleep(10);
        }
        // Checked once more after the loop, so a condition that is still false fails the test.
        assertTrue(done.getAsBoolean());
    }

    public static Path png(Path file, int argb) throws Exception {
        // 64 by 64 with only the top-left pixel set to argb. Every other pixel stays 0, which is
        // fully transparent, so each colour gives a distinct image.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, argb);
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
        return file;
    }
}
