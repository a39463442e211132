// Stand-in for Minecraft's GuiGraphics (the game is not served here): keeps the strings drawn this frame, draws nothing.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Only text is kept, in call order, and nothing here clears it; the methods with empty bodies
     * draw nothing at all.
     */
    public final List<String> strings = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(MultiBufferSource.BufferSource bufferSource) { this.bufferSource = bufferSource; }

    public PoseStack m_280168_() { return pose; }

    public MultiBufferSource.BufferSource m_280091_() { return bufferSource; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {}

    public void m_280588_(int x1, int y1, int x2, int y2) {}

    public void m_280618_() {}

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        strings.add(text);
        return x + font.m_92895_(text);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int regionWidth, int regionHeight, int textureWidth, int textureHeight) {}

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
}
