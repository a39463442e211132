// Stand-in for FragmentLibs' HUD helpers (written from its callers only): a filled, outlined frame drawn with GuiGraphics fills.
package net.solderix.fragmentlibs.client.utils;

import java.awt.Color;
import net.minecraft.client.gui.GuiGraphics;

public final class HudRenderer {
    public static void renderFrame(GuiGraphics g, float x1, float y1, float x2, float y2, Color outline, Color fill, float lineWidth) {
        int l = (int) Math.min(x1, x2), t = (int) Math.min(y1, y2), r = (int) Math.max(x1, x2), b = (int) Math.max(y1, y2);
        int w = Math.max(1, Math.round(lineWidth)), o = outline.getRGB();
        if (r - l > 2 * w && b - t > 2 * w) g.m_280509_(l + w, t + w, r - w, b - w, fill.getRGB());
        g.m_280509_(l, t, r, t + w, o);
        g.m_280509_(l, b - w, r, b, o);
        g.m_280509_(l, t + w, l + w, b - w, o);
        g.m_280509_(r - w, t + w, r, b - w, o);
    }
}
