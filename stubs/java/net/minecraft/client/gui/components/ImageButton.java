// Stand-in for Minecraft's ImageButton (the game is not served here): a Button drawn from a texture.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
    private final ResourceLocation texture;
    private final int u, v, yDiffTex, texWidth, texHeight;

    public ImageButton(int x, int y, int width, int height, int u, int v, int yDiffTex, ResourceLocation texture, int texWidth, int texHeight, OnPress onPress) {
        super(x, y, width, height, Component.m_237119_(), onPress);
        this.texture = texture;
        this.u = u;
        this.v = v;
        this.yDiffTex = yDiffTex;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
    }

    @Override
    protected void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // Minecraft also shifts the texture when the button has focus, not only under the pointer.
        int vOffset = m_5953_(mouseX, mouseY) ? v + yDiffTex : v;
        context.m_280163_(texture, m_252754_(), m_252907_(), u, vOffset, f_93618_, f_93619_, texWidth, texHeight);
    }
}
