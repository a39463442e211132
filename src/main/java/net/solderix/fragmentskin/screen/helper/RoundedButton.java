/*
 * Pairs a widget with a fluent Builder. builder() takes the message and PressAction, position and
 * size override the 0,0 origin and the 150 by 20 default, and build passes all of it to the
 * constructor. m_5716_ runs the stored action with the button as its argument. m_87963_ draws the
 * widget on each frame through HudRenderer and the client font.
 */
package net.solderix.fragmentskin.screen.helper;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.solderix.fragmentlibs.client.utils.HudRenderer;

/**
 * A button drawn as a rounded frame with its message centred inside; a click inside presses it.
 */
public class RoundedButton extends AbstractWidget {
    /**
     * Receives the button itself on each press.
     */
    private final PressAction onPress;

    public RoundedButton(int x, int y, int width, int height, Component message, PressAction onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    protected void m_5716_(double mouseX, double mouseY) {
        this.onPress.onPress(this);
    }

    @Override
    protected void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // The hovered blue (101,137,252) is only slightly lighter than the idle one (96,131,252).
        Color color = m_5953_(mouseX, mouseY) ? new Color(101, 137, 252) : new Color(96, 131, 252);
        // The frame spans exactly the widget's bounds, x to x plus f_93618_ and y to y plus
        // f_93619_, so the drawn area matches the clickable one.
        HudRenderer.renderFrame(context, m_252754_(), m_252907_(), m_252754_() + this.f_93618_, m_252907_() + this.f_93619_, color, new Color(0, 0, 0, 150), 1f);
        Font font = Minecraft.m_91087_().f_91062_;
        String text = m_6035_().getString();
        // Centring uses integer division: a 40-wide button with 16-pixel text starts the text 12
        // pixels in, and an odd leftover rounds down. The colour -1 is 0xFFFFFFFF, opaque white.
        context.m_280056_(font, text, m_252754_() + (this.f_93618_ - font.m_92895_(text)) / 2, m_252907_() + (this.f_93619_ - font.f_92710_) / 2, -1, false);
    }

    /**
     * Starts a Builder from the two values that have no default.
     */
    public static Builder builder(Component message, PressAction onPress) {
        return new Builder(message, onPress);
    }

    @OnlyIn(Dist.CLIENT)
    public interface PressAction {
        void onPress(RoundedButton button);
    }

    @OnlyIn(Dist.CLIENT)
    public static class Builder {
        private final Component message;
        private final PressAction onPress;
        private int x;
        private int y;
        /**
         * Used when size is never called; x and y stay 0 unless position is called.
         */
        private int width = 150;
        private int height = 20;

        public Builder(Component message, PressAction onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder position(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Each call makes a new button from the current settings, so one Builder can produce
         * several buttons.
         */
        public RoundedButton build() {
            return new RoundedButton(this.x, this.y, this.width, this.height, this.message, this.onPress);
        }
    }
}
