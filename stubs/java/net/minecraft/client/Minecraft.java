// Stand-in for the Minecraft client (the game is not served here): game directory, options, window, screens,
// the execute queue that the frame loop drains, and a singleplayer world with its integrated server.
package net.minecraft.client;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.platform.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft implements Executor {
    private static Minecraft instance;
    public final File f_91069_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final MouseHandler f_91067_ = new MouseHandler();
    public ClientLevel f_91073_;
    public AbstractClientPlayer f_91074_;
    public Screen f_91080_;
    public MinecraftServer server;
    public boolean running = true;
    private ClientPacketListener connection;
    private final User user;
    private final Window window = new Window();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft(File gameDirectory, String userName) {
        instance = this;
        this.f_91069_ = gameDirectory;
        // Minecraft takes its User from the launch settings; here the id is derived from the name
        // as offline servers do it, a name-based UUID of "OfflinePlayer:" plus the name.
        this.user = new User(userName, UUID.nameUUIDFromBytes(("OfflinePlayer:" + userName).getBytes(StandardCharsets.UTF_8)));
        m_5741_();
    }

    public static Minecraft m_91087_() { return instance; }

    /**
     * Every task waits in the queue until runTasks drains it, even when called on the thread that
     * drains it; Minecraft's own execute can run a task at once when called on its game thread.
     */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null) f_91080_.m_7861_();
        if (screen == null && f_91073_ == null) screen = new TitleScreen();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public void m_5741_() {
        window.m_85378_(window.m_85385_(f_91066_.m_231928_().m_231551_()));
        if (f_91080_ != null) f_91080_.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    public void joinSingleplayer() {
        GameProfile profile = new GameProfile(user.m_240411_(), user.m_92546_());
        server = new MinecraftServer();
        server.m_6846_().m_11314_().add(new ServerPlayer(server, profile));
        f_91073_ = new ClientLevel();
        f_91074_ = new AbstractClientPlayer(f_91073_, profile);
        f_91073_.m_6907_().add(f_91074_);
        connection = new ClientPacketListener();
        connection.add(new PlayerInfo(profile, false));
        m_91152_(null);
    }

    public void disconnect() {
        f_91073_ = null;
        f_91074_ = null;
        connection = null;
        server = null;
        m_91152_(null);
    }

    public void stop() { running = false; }

    public ClientPacketListener m_91403_() { return connection; }

    public TextureManager m_91097_() { return textureManager; }

    public User m_91094_() { return user; }

    public EntityModelSet m_167973_() { return entityModels; }

    public float m_91296_() { return 1.0F; }

    public RenderBuffers m_91269_() { return renderBuffers; }

    public Window m_91268_() { return window; }

    public SoundManager m_91106_() { return soundManager; }
}
