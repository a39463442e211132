// Stand-in for Minecraft's Font (the game is not served here): fixed 6px glyphs, 9px lines.
package net.minecraft.client.gui;

public class Font {
    public final int f_92710_ = 9;
    public final int f_92712_ = 9;

    public int m_92895_(String text) { return text.length() * 6; }
}
