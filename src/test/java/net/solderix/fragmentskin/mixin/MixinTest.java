/*
 * Checks what the mod's mixins change in the game: the skin buttons on the title and pause
 * screens, PlayerInfo implementing SkinLoader and starting slim, and the shown name taken from a
 * player's data map for both the local player and voice chat nicks. All tests share one game
 * booted once for the class. A test that opens a screen or joins a world therefore closes it or
 * disconnects before it ends.
 */
package net.solderix.fragmentskin.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.GameProfile;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.solderix.fragmentskin.TestGame;
import net.solderix.fragmentskin.screen.SkinChangingScreen;
import net.solderix.fragmentskin.utils.SkinLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import su.plo.voice.proto.data.player.VoicePlayerInfo;

class MixinTest {
    static Minecraft mc;

    @BeforeAll
    static void boot(@TempDir Path dir) throws Exception {
        mc = TestGame.boot(dir);
    }

    static List<AbstractWidget> widgets(Screen screen) {
        // Keeps only the AbstractWidget children, so the position and width checks below can call
        // widget methods.
        return screen.m_6702_().stream().filter(AbstractWidget.class::isInstance).map(AbstractWidget.class::cast).toList();
    }

    static boolean has(Screen screen, Class<?> kind, int x, int y, int size) {
        // Compares the exact class, so an ImageButton never counts as a Button. Width alone stands
        // for the size.
        return widgets(screen).stream().anyMatch(w -> w.getClass() == kind && w.m_252754_() == x && w.m_252907_() == y && w.m_5711_() == size);
    }

    @Test
    void titleScreenSkinButtonsOpenTheSkinScreen() {
        Screen title = mc.f_91080_;
        // 854 is the title screen's scaled width, and the button coordinates below assume it.
        assertEquals(854, title.f_96543_);
        // The 20-pixel button starts one pixel above and left of the 18-pixel image button, so it
        // frames the image by one pixel on each side.
        assertTrue(has(title, Button.class, 537, 192, 20));
        assertTrue(has(title, ImageButton.class, 538, 193, 18));
        // 540,195 falls inside both buttons.
        Main.run(mc, "click 540 195");
        assertInstanceOf(SkinChangingScreen.class, mc.f_91080_);
        // 256 is GLFW's escape key; closing the screen here lets later tests start from the title
        // screen.
        Main.run(mc, "key 256");
    }

    @Test
    void pauseMenuSkinButtonsSitBesideReportBugs() {
        PauseScreen pause = new PauseScreen(true);
        // Initialised directly at 854 by 480 without becoming the current screen.
        pause.m_6575_(mc, 854, 480);
        AbstractWidget bugs = widgets(pause).stream().filter(w -> w.m_6035_().getString().equals("Report Bugs")).findFirst().orElseThrow();
        int right = bugs.m_252754_() + bugs.m_5711_();
        // Placed relative to the right edge of Report Bugs: a 4-pixel gap to the button and 5 to
        // the image, which is also one pixel lower.
        assertTrue(has(pause, Button.class, right + 4, bugs.m_252907_(), 20));
        assertTrue(has(pause, ImageButton.class, right + 5, bugs.m_252907_() + 1, 18));
    }

    @Test
    void playerInfoLoadsSkinsAndIsSlimBeforeAnyData() {
        UUID wide = new UUID(0, 2);
        PlayerInfo info = new PlayerInfo(new GameProfile(wide, "Wide"), false);
        assertInstanceOf(SkinLoader.class, info);
        // slim is expected before any data has loaded for this UUID.
        assertEquals("slim", info.m_105336_());
    }

    @Test
    void displayNameAndVoiceNickFollowTheTabListName() throws Exception {
        mc.joinSingleplayer();
        UUID id = mc.f_91074_.m_20148_();
        assertEquals("Dev", mc.f_91074_.m_5446_().getString());
        Field data = PlayerInfo.class.getDeclaredField("data");
        data.setAccessible(true);
        // Writing the private data map directly skips any download, so the new name can come only
        // from displayName.
        data.set(mc.m_91403_().m_104949_(id), Map.of("displayName", "Fancy"));
        assertEquals("Fancy", mc.f_91074_.m_5446_().getString());
        assertEquals("Fancy", new VoicePlayerInfo(id, "Dev").getPlayerNick());
        // A UUID with no entry keeps the nick it was given.
        assertEquals("Other", new VoicePlayerInfo(UUID.randomUUID(), "Other").getPlayerNick());
        mc.disconnect();
    }
}
