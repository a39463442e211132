// Stand-in for the game window (no window is opened here): a fixed 1708x960 frame and its gui scale.
package com.mojang.blaze3d.platform;

public class Window {
    private final int width = 1708;
    private final int height = 960;
    private int guiScaledWidth;
    private int guiScaledHeight;

    public int m_85385_(int guiScale) {
        int scale = 1;
        while (scale != guiScale && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        return scale;
    }

    public void m_85378_(double scale) {
        guiScaledWidth = (int) Math.ceil(width / scale);
        guiScaledHeight = (int) Math.ceil(height / scale);
    }

    public int m_85445_() { return guiScaledWidth; }

    public int m_85446_() { return guiScaledHeight; }

    public int m_85443_() { return width; }

    public int m_85444_() { return height; }
}
