/*
 * Exercises the skin selection screen on one shared game: gui scale handling, the list of skin
 * folders, hover growth of rows and where clicks land, the create panel with dropped files, the
 * folder button and setSkin's texture names. Boot writes eight folders, s0 to s7, each with a
 * close image in a distinct colour, and gives only s3 a data file with notSlim true. Tests read
 * private fields through reflection helpers. Each test that opens the screen presses escape at its
 * end, and files it adds for its own checks are deleted again, so the next test starts from the
 * title screen.
 */
package net.solderix.fragmentskin.screen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import it.unimi.dsi.fastutil.ints.Int2DoubleOpenHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.solderix.fragmentskin.TestGame;
import net.solderix.fragmentskin.network.DataUtils;
import net.solderix.fragmentskin.screen.helper.SkinListWidget;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SkinScreenTest {
    static Minecraft mc;
    /**
     * Set once in boot and shared by every test.
     */
    static Path dir;
    static Path skins;

    @BeforeAll
    static void boot(@TempDir Path tmp) throws Exception {
        dir = tmp;
        mc = TestGame.boot(dir);
        skins = dir.resolve("fragmentskin/skins");
        // 0xFF000000 | i gives each image its own opaque colour.
        for (int i = 0; i < 8; i++) TestGame.png(skins.resolve("s" + i + "/close.png"), 0xFF000000 | i);
        // The other seven folders have no data file and so read as slim.
        Files.writeString(skins.resolve("s3/data.json"), "{\"notSlim\": true}");
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String name) throws Exception {
        // Reads a field declared on SkinChangingScreen itself.
        return get(owner, SkinChangingScreen.class, name);
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on type itself, not inherited ones, so
        // callers must name the declaring class.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static SkinChangingScreen open() {
        mc.m_91152_(new SkinChangingScreen());
        // Runs 12 frames so the new screen has been set up and drawn before it is inspected.
        Main.run(mc, "frames 12");
        return (SkinChangingScreen) mc.f_91080_;
    }

    @Test
    void guiScaleIsForcedToFourAndRestoredOnClose() {
        SkinChangingScreen screen = open();
        // The window is 1708 pixels wide, so scale 4 gives a width of 427 and the restored scale 2
        // gives 854.
        assertEquals(4, mc.f_91066_.m_231928_().m_231551_());
        assertEquals(427, screen.f_96543_);
        Main.run(mc, "key 256");
        assertEquals(2, mc.f_91066_.m_231928_().m_231551_());
        assertEquals(854, mc.f_91080_.f_96543_);
    }

    @Test
    void listShowsSkinFoldersScrollsAndSelectsOneAtATime() throws Exception {
        SkinChangingScreen screen = open();
        // Main.report lists what the screen draws, and every folder name should appear in it.
        for (int i = 0; i < 8; i++) assertTrue(Main.report(mc).contains("s" + i));
        SkinListWidget list = get(screen, "skinList");
        // Scrolls down one notch to move the list, then scrolls back and moves the mouse away so
        // rows rest at their unhovered positions.
        Main.run(mc, "scroll 30 100 -1");
        assertTrue(list.m_93517_() > 0);
        Main.run(mc, "scroll 30 100 1");
        Main.run(mc, "move 200 10");
        // Gives any hover growth 20 frames to settle back.
        Main.run(mc, "frames 20");
        List<SkinListWidget.SkinEntry> entries = list.m_6702_();
        // Clicks row 3 and then row 0, so selection must move from one row to another.
        for (int pick : new int[] {3, 0}) {
            String name = entries.get(pick).getName();
            // Row i rests at y 70 + 26·i; row 3, for example, is at 148.
            Main.run(mc, "click 30 " + (70 + pick * 26));
            assertEquals(1, entries.stream().filter(e -> e.isSelected).count());
            assertTrue(entries.get(pick).isSelected);
            // setSkin is expected to return the same location for the same name, so a fresh call
            // can be compared with the stored texture.
            assertEquals(SkinChangingScreen.setSkin(name, false), get(screen, "skinTexture"));
            PlayerModel<?> model = get(null, "playerModel");
            boolean wide = DataUtils.getBooleanValue(DataUtils.getJson(name), "notSlim", false);
            // f_171162_ is expected for rows whose notSlim is true and f_171166_ otherwise, with
            // false as the default.
            assertEquals(wide ? ModelLayers.f_171162_ : ModelLayers.f_171166_, model.root.layer);
        }
        // A click on a row is expected to play a sound.
        assertFalse(mc.m_91106_().played.isEmpty());
        // A folder made while the screen is open should show up within two frames. It is deleted
        // again so other tests see the same folders.
        Files.createDirectories(skins.resolve("later"));
        assertTrue(Main.run(mc, "frames 2").contains("later"));
        Files.delete(skins.resolve("later"));
        Main.run(mc, "key 256");
    }

    @Test
    void clicksLandOnTheRowDrawnBelowAGrownRowAndTogglesSaveAtOnce() throws Exception {
        SkinChangingScreen screen = open();
        SkinListWidget list = get(screen, "skinList");
        // Hover heights per row, keyed by row index.
        Int2DoubleOpenHashMap heights = get(list, SkinListWidget.class, "hoveringHeights");
        Main.run(mc, "move 30 70");
        Main.run(mc, "frames 20");
        double grown = heights.get(0);
        assertTrue(grown > 40);
        // The point lies below row 1's resting band of 90 to 112 by the grown height plus 4, so
        // row 1 is selected only if rows under a grown row move down by that height.
        Main.run(mc, "click 30 " + (int) (64 + 26 + grown + 4));
        assertTrue(list.m_6702_().get(1).isSelected);

        String name = list.m_6702_().get(0).getName();
        boolean before = DataUtils.getBooleanValue(DataUtils.getJson(name), "notSlim", false);
        Main.run(mc, "move 30 70");
        Main.run(mc, "frames 20");
        // 83,91 falls inside grown row 0, and the file must show notSlim flipped right after the
        // click, while the screen is still open.
        Main.run(mc, "click 83 91");
        Map<String, Object> saved = DataUtils.getJson(name);
        assertEquals(!before, saved.get("notSlim"));
        Main.run(mc, "key 256");
    }

    @Test
    void grownRowShowsItsOpenSkinAndScrollsFullyIntoViewAtTheBottom() throws Exception {
        SkinChangingScreen screen = open();
        SkinListWidget list = get(screen, "skinList");
        Int2DoubleOpenHashMap heights = get(list, SkinListWidget.class, "hoveringHeights");
        List<SkinListWidget.SkinEntry> entries = list.m_6702_();
        ResourceLocation[] open = new ResourceLocation[2];
        try {
            for (int i = 0; i < 2; i++) {
                // Open images are given to the first two rows for this part only and removed in
                // finally, so later tests see none.
                TestGame.png(skins.resolve(entries.get(i).getName() + "/open.png"), 0xFF00FF00);
                open[i] = SkinChangingScreen.setSkin(entries.get(i).getName(), true);
            }
            Main.run(mc, "move 30 70");
            Main.run(mc, "frames 20");
            Main.run(mc, "move 30 100");
            // Both open textures are released here. Only row 0, grown and still under the mouse at
            // y 100, should register its open texture again within two frames.
            mc.m_91097_().m_118513_(open[0]);
            mc.m_91097_().m_118513_(open[1]);
            Main.run(mc, "frames 2");
            assertNotNull(mc.m_91097_().m_174786_(open[0], null));
            assertNull(mc.m_91097_().m_174786_(open[1], null));
        } finally {
            for (int i = 0; i < 2; i++) Files.deleteIfExists(skins.resolve(entries.get(i).getName() + "/open.png"));
        }

        int last = entries.size() - 1;
        Main.run(mc, "move 200 10");
        Main.run(mc, "frames 20");
        // Scrolls far down with no row hovered, then hovers the last row 5 pixels below its
        // current top.
        Main.run(mc, "scroll 98 100 -10");
        Main.run(mc, "move 30 " + (int) (64 - list.m_93517_() + last * 26 + 5));
        Main.run(mc, "frames 20");
        Main.run(mc, "scroll 98 100 -10");
        assertTrue(heights.get(last) > 40);
        // The grown last row's bottom, its top plus 22 plus its grown height, must end at or above
        // 220 after the second scroll.
        assertTrue(64 - list.m_93517_() + last * 26 + 22 + heights.get(last) <= 220);
        Main.run(mc, "key 256");
    }

    @Test
    void createPanelMakesTheSkinFolderAndIgnoresAnEmptyName() throws Exception {
        Path close = TestGame.png(dir.resolve("in/close.png"), 0xFFFF0000);
        Path open = TestGame.png(dir.resolve("in/open.png"), 0xFF00FF00);
        SkinChangingScreen screen = open();
        int folders = skins.toFile().list().length;
        // 30,30 opens the create panel, and 230,188 confirms with the name still empty. The panel
        // must close and no folder may be added.
        Main.run(mc, "click 30 30");
        Main.run(mc, "click 230 188");
        assertFalse(SkinScreenTest.<Boolean>get(screen, "isCreatingScreen"));
        assertEquals(folders, skins.toFile().list().length);

        Main.run(mc, "click 30 30");
        // A drop at 200,88 fills the close slot and one at 200,115 the open slot. A drop at 10,10
        // lands outside both and leaves the close slot as it was.
        Main.run(mc, "drop 200 88 " + close);
        assertEquals(close.toFile(), get(screen, "closeSkin"));
        Main.run(mc, "drop 200 115 " + open);
        assertEquals(open.toFile(), get(screen, "openSkin"));
        Main.run(mc, "drop 10 10 " + open);
        assertEquals(close.toFile(), get(screen, "closeSkin"));
        // 160,188 must clear the chosen files.
        Main.run(mc, "click 160 188");
        assertNull(get(screen, "closeSkin"));

        Main.run(mc, "click 30 30");
        Main.run(mc, "click 200 60");
        Main.run(mc, "type mine");
        Main.run(mc, "click 200 143");
        Main.run(mc, "type Fancy");
        // Two files dropped together fill the close slot and then the open slot, in that order.
        Main.run(mc, "drop 0 0 " + close + " " + open);
        Main.run(mc, "click 230 188");
        assertTrue(Files.exists(skins.resolve("mine/close.png")));
        assertTrue(Files.exists(skins.resolve("mine/open.png")));
        // notSlim false and isMouth true appear without this test setting either; displayName
        // comes from the typed text.
        assertEquals(Map.of("notSlim", false, "isMouth", true, "displayName", "Fancy"), DataUtils.getJson("mine"));
        Main.run(mc, "key 256");
    }

    @Test
    void folderButtonOpensTheSkinsFolder() {
        open();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped to capture what the folder button prints, and restored in finally
        // even if the click throws.
        System.setOut(new PrintStream(printed));
        try {
            Main.run(mc, "click 60 30");
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("[Util] open " + skins.toFile().getAbsolutePath()));
        Main.run(mc, "key 256");
    }

    @Test
    void setSkinNamesTheTextureByPathAndFallsBackToTheDefault() {
        File close = skins.resolve("s1/close.png").toFile();
        ResourceLocation id = SkinChangingScreen.setSkin("s1", true);
        // The name comes from the close image's absolute path, lowercased, with every character
        // outside a-z, 0-9, /, ., _ and - removed. This holds even though open is asked for, since
        // s1 has no open.png.
        assertEquals("fragmentskin:" + close.getAbsolutePath().toLowerCase().replaceAll("[^a-z0-9/._-]", ""), id.toString());
        Main.frame(mc);
        // One frame is expected to be enough for the texture to be registered.
        assertNotNull(mc.m_91097_().m_174786_(id, null));
        // A folder that does not exist gives the slim default texture.
        assertEquals(new ResourceLocation("textures/entity/player/slim/steve.png"), SkinChangingScreen.setSkin("missing", false));
    }
}
