// Stand-in for the game's client main (no window here): does the launcher's and Forge's part of loading the mod,
// then runs frames between input lines read from standard input, printing what the screen holds after each.
package net.minecraft.client.main;

import dev.architectury.event.events.client.ClientLifecycleEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import su.plo.voice.api.client.StandInVoiceClient;

public class Main {
    /** The inputs that put the pointer at X Y first. */
    private static final List<String> POINTED = List.of("click", "move", "drag", "scroll", "drop");
    private static int mouseX, mouseY;
    private static GuiGraphics lastFrame;

    public static void main(String[] args) throws Exception {
        List<String> options = Arrays.asList(args);
        int dir = options.indexOf("--gameDir");
        Minecraft mc = boot(new File(dir >= 0 ? options.get(dir + 1) : "run"));
        System.out.println(run(mc, "frames 1"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; mc.running && (line = in.readLine()) != null; ) {
            if (!line.isBlank()) System.out.println("> " + line + "\n" + run(mc, line.trim()));
        }
        System.exit(0);
    }

    /** Creates the client, loads the mods found beside META-INF/mods.toml, fires CLIENT_STARTED, shows the title screen. */
    public static Minecraft boot(File gameDir) throws Exception {
        gameDir.mkdirs();
        Minecraft mc = new Minecraft(gameDir, "Dev");
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.begin();
        URL modsToml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        Path root = Paths.get(modsToml.toURI()).getParent().getParent();
        List<Class<?>> mods = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                try (InputStream bytes = Files.newInputStream(file)) {
                    new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
                }
                for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (a.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) mods.add(0, Class.forName(node.name.replace('/', '.')));
                    if (a.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) mods.add(Class.forName(node.name.replace('/', '.')));
                }
            }
        }
        for (Class<?> cls : mods) {
            Mod.EventBusSubscriber subscriber = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // Forge registers @EventBusSubscriber classes on the FORGE bus as well as the MOD bus;
            // this stub skips FORGE-bus subscribers.
            if (cls.isAnnotationPresent(Mod.class)) cls.getConstructor().newInstance();
            else if (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                context.getModEventBus().register(cls);
        }
        context.getModEventBus().post(new FMLConstructModEvent());
        for (ClientLifecycleEvent.ClientState listener : ClientLifecycleEvent.CLIENT_STARTED.listeners()) listener.stateChanged(mc);
        mc.m_91152_(new TitleScreen());
        return mc;
    }

    /** One input line, then a frame; returns what the screen shows. */
    public static String run(Minecraft mc, String line) {
        String[] a = line.split(" ", 2);
        String[] n = a.length > 1 ? a[1].split(" ") : new String[0];
        Screen screen = mc.f_91080_;
        if (POINTED.contains(a[0])) moveMouse(mc, n);
        int frames = 1;
        if (screen == null && (POINTED.contains(a[0]) && !a[0].equals("move") || a[0].equals("type") || a[0].equals("key"))) return "no screen for: " + line;
        switch (a[0]) {
            case "click" -> screen.m_6375_(mouseX, mouseY, 0);
            case "drag" -> screen.m_7979_(mouseX, mouseY, 0, Double.parseDouble(n[2]), Double.parseDouble(n[3]));
            case "scroll" -> screen.m_6050_(mouseX, mouseY, Double.parseDouble(n[2]));
            case "type" -> a[1].chars().forEach(c -> screen.m_5534_((char) c, 0));
            case "key" -> screen.m_7933_(Integer.parseInt(n[0]), 0, 0);
            case "drop" -> screen.m_7400_(Arrays.stream(n).skip(2).map(Paths::get).toList());
            case "join" -> mc.joinSingleplayer();
            case "pause" -> {
                if (screen == null && mc.f_91073_ != null) mc.m_91152_(new PauseScreen(true));
                else if (screen != null) screen.m_7933_(256, 0, 0);
            }
            case "speak" -> StandInVoiceClient.speak(mc.m_91094_().m_240411_(), mc.m_91094_().m_92546_());
            case "frames" -> frames = Integer.parseInt(n[0]);
            case "quit" -> mc.stop();
            case "move" -> {}
            default -> { return "unknown input: " + line; }
        }
        for (int i = 0; i < frames; i++) {
            frame(mc);
            LockSupport.parkNanos(16_000_000);
        }
        return report(mc);
    }

    private static void moveMouse(Minecraft mc, String[] n) {
        mouseX = Integer.parseInt(n[0]);
        mouseY = Integer.parseInt(n[1]);
        mc.f_91067_.setPos(mouseX * (double) mc.m_91268_().m_85443_() / mc.m_91268_().m_85445_(), mouseY * (double) mc.m_91268_().m_85444_() / mc.m_91268_().m_85446_());
    }

    /** One frame (the game runs about 60 a second): drains the execute queue, ticks the screen and the world's players, renders the screen. */
    public static void frame(Minecraft mc) {
        mc.runTasks();
        // Minecraft ticks screens and players 20 times a second, apart from frames; here each
        // frame ticks once, so ticks run at the frame rate.
        if (mc.f_91080_ != null) mc.f_91080_.m_86600_();
        if (mc.f_91073_ != null) mc.f_91073_.m_6907_().forEach(Player::m_8119_);
        lastFrame = new GuiGraphics(mc.m_91269_().m_110104_());
        if (mc.f_91080_ != null) mc.f_91080_.m_88315_(lastFrame, mouseX, mouseY, mc.m_91296_());
    }

    public static String report(Minecraft mc) {
        Screen screen = mc.f_91080_;
        StringBuilder out = new StringBuilder(screen == null ? "screen: none" : "screen: " + screen.getClass().getSimpleName() + " " + screen.f_96543_ + "x" + screen.f_96544_);
        for (GuiEventListener child : screen == null ? List.<GuiEventListener>of() : screen.m_6702_()) {
            out.append("\n  ").append(child.getClass().getSimpleName());
            if (child instanceof AbstractWidget w)
                out.append(" '").append(w.m_6035_().getString()).append("' ").append(w.m_252754_()).append(' ').append(w.m_252907_()).append(' ').append(w.m_5711_()).append(' ').append(w.m_93694_());
        }
        if (screen != null) out.append("\n  drawn: ").append(lastFrame == null ? List.of() : lastFrame.strings);
        for (Player p : mc.f_91073_ == null ? List.<Player>of() : mc.f_91073_.m_6907_()) {
            PlayerInfo info = mc.m_91403_().m_104949_(p.m_20148_());
            out.append("\nplayer '").append(p.m_5446_().getString()).append("' skin ").append(info.m_105337_()).append(" model ").append(info.m_105336_());
        }
        return out.toString();
    }
}
