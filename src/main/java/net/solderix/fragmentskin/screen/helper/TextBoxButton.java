/*
 * Subclasses EditBox only to paint a frame first; text, cursor and input handling all stay with
 * EditBox.
 */
package net.solderix.fragmentskin.screen.helper;

import java.awt.Color;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.solderix.fragmentlibs.client.utils.HudRenderer;

/**
 * The game's text box inside the same frame as the other widgets; the frame lights up while focused.
 */
public class TextBoxButton extends EditBox {
    public TextBoxButton(Font font, int x, int y, int width, int height, Component message) {
        super(font, x, y, width, height, message);
    }

    @Override
    protected void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // m_93696_ chooses purple (160,62,251) over the same idle blue that RoundedButton uses.
        Color color = m_93696_() ? new Color(160, 62, 251) : new Color(96, 131, 252);
        HudRenderer.renderFrame(context, m_252754_(), m_252907_(), m_252754_() + this.f_93618_, m_252907_() + this.f_93619_, color, new Color(0, 0, 0, 150), 1f);
        // Calling super after the frame draws the box's own contents on top of it.
        super.m_87963_(context, mouseX, mouseY, delta);
    }
}
