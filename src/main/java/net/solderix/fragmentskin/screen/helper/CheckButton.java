/*
 * Draws an immediate-mode checkbox with one static call per frame. renderWidget hit-tests the
 * pointer and fires the press action on a click inside the box. It then optionally draws a
 * centered, scaled check mark and finally the frame. The caller supplies the click and checked
 * state each frame and gets back whether this frame's click landed on the box.
 */
package net.solderix.fragmentskin.screen.helper;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.solderix.fragmentlibs.client.utils.HudRenderer;

public class CheckButton {
    @OnlyIn(Dist.CLIENT)
    public interface PressAction {
        void onPress();
    }

    public static boolean renderWidget(GuiGraphics context, float x1, float y1, float x2, float y2, int mouseX, int mouseY, boolean mouseClicked, boolean isCheck, PressAction onPress) {
        boolean pressed = false;
        Color color;
        // Bounds are strict, so a pointer exactly on an edge counts as outside and neither
        // highlights nor presses.
        if (mouseX > x1 && mouseX < x2 && mouseY > y1 && mouseY < y2) {
            if (mouseClicked) {
                pressed = true;
                onPress.onPress();
            }
            color = new Color(101, 137, 252);
        } else {
            color = new Color(35, 84, 254);
        }

        if (isCheck) {
            float width = x2 - x1;
            float height = y2 - y1;
            String check = "✓";
            Font tr = Minecraft.m_91087_().f_91062_;
            // The glyph scales with the box: a 12-high box gives scale 2, so a base width of 6
            // becomes 12 and cx = x1 + (12 - 12) / 2 = x1 for a 12-wide box.
            float scale = height / 6;
            float offsetX = 1;
            float offsetY = -1.5f;
            int checkColor = new Color(175, 108, 247).getRGB();

            int baseWidth = tr.m_92895_(check);
            int baseHeight = tr.f_92710_;
            float scaledWidth = baseWidth * scale;
            float scaledHeight = baseHeight * scale;

            float cx = x1 + (width - scaledWidth) / 2f;
            float cy = y1 + (height - scaledHeight) / 2f;

            context.m_280168_().m_85836_();

            context.m_280168_().m_252880_(cx, cy, 0f);

            context.m_280168_().m_85841_(scale, scale, 1.0f);

            context.m_280168_().m_252880_(offsetX, offsetY, 0f);

            context.m_280056_(tr, check, 0, 0, checkColor, true);

            context.m_280168_().m_85849_();
        }

        HudRenderer.renderFrame(context, x1, y1, x2, y2, color, new Color(0, 0, 0, 150), 1f);
        return pressed;
    }
}
