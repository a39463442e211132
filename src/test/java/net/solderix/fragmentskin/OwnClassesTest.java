/*
 * Checks the mod's own helpers without Main.boot: DataUtils' file round trip and typed getters,
 * the two end points and early rise of EXPO_OUT, and RoundedButton's hit testing. Only the first
 * test builds a Minecraft, directly over the temporary folder, so that DataUtils resolves skin
 * folders inside it.
 */
package net.solderix.fragmentskin;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.solderix.fragmentskin.network.DataUtils;
import net.solderix.fragmentskin.screen.helper.RoundedButton;
import net.solderix.fragmentskin.utils.helper.Easing;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OwnClassesTest {
    @TempDir
    Path dir;

    @Test
    void skinDataIsEmptyUntilWrittenThenReadBack() throws Exception {
        // The instance is not kept; it is built only so the paths DataUtils builds fall inside the
        // temporary folder.
        new Minecraft(dir.toFile(), "Dev");
        // The folder is made first because writeJson creates none. getJson still finds no
        // data.json here and returns an empty map.
        Files.createDirectories(dir.resolve("fragmentskin/skins/a"));
        Map<String, Object> data = DataUtils.getJson("a");
        assertTrue(data.isEmpty());
        data.put("notSlim", true);
        data.put("displayName", "Al");
        DataUtils.writeJson(data, "a");
        // The two-space indented key shows the file came from the pretty-printing Gson.
        assertTrue(Files.readString(dir.resolve("fragmentskin/skins/a/data.json")).contains("\n  \"notSlim\": true"));
        Map<String, Object> back = DataUtils.getJson("a");
        assertEquals(Boolean.TRUE, back.get("notSlim"));
        assertEquals("Al", DataUtils.getStringValue(back, "displayName", null));
    }

    @Test
    void missingMapsAndKeysGiveTheDefault() {
        assertTrue(DataUtils.getBooleanValue(null, "isMouth", true));
        // A string value, even one reading "yes", is not a Boolean, so the default false comes
        // back.
        assertFalse(DataUtils.getBooleanValue(Map.of("noSpoil", "yes"), "noSpoil", false));
        assertTrue(DataUtils.getBooleanValue(Map.of("noSpoil", true), "noSpoil", false));
        assertNull(DataUtils.getStringValue(null, "displayName", null));
        assertEquals("d", DataUtils.getStringValue(Map.of(), "displayName", "d"));
    }

    @Test
    void expoOutRunsFromStartToEnd() {
        assertEquals(0, Easing.EXPO_OUT.ease(0, 0, 1, 1), 1e-9);
        assertEquals(1, Easing.EXPO_OUT.ease(1, 0, 1, 1), 1e-9);
        // At t = 0.5 the curve gives 1 - 2^-5 = 0.96875, already past 0.9.
        assertTrue(Easing.EXPO_OUT.ease(0.5, 0, 1, 1) > 0.9);
    }

    @Test
    void roundedButtonPressesOnceOnlyWhenClickedInside() {
        int[] presses = {0};
        // The button covers x 10 to 50 and y 10 to 22, so at y 15 the point x 60 is outside and x
        // 20 is inside.
        RoundedButton button = RoundedButton.builder(Component.m_237113_("Go"), b -> presses[0]++).position(10, 10).size(40, 12).build();
        assertFalse(button.m_6375_(60, 15, 0));
        assertEquals(0, presses[0]);
        assertTrue(button.m_6375_(20, 15, 0));
        assertEquals(1, presses[0]);
    }
}
