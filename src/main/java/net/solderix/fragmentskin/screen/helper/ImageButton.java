/*
 * Button that draws an image over a RoundedButton, tinted by whether m_5953_(mouseX, mouseY)
 * holds. A builder fills in defaults for everything except the label, action and image. Its
 * setters store values and return the builder so calls chain, and build creates the button and
 * applies the tooltip.
 */
package net.solderix.fragmentskin.screen.helper;

import com.mojang.blaze3d.systems.RenderSystem;

import java.awt.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

public class ImageButton extends RoundedButton {
    private final ResourceLocation image;

    public ImageButton(int x, int y, int width, int height, Component message, PressAction onPress, ResourceLocation image) {
        super(x, y, width, height, message, onPress);
        this.image = image;
    }

    @Override
    protected void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        // The base button is drawn first, so the image sits on top of it.
        super.m_87963_(context, mouseX, mouseY, delta);

        // The image is tinted black when m_5953_ holds and blue otherwise; channels are scaled to
        // the 0 to 1 range, so 254 becomes about 0.996.
        Color color = m_5953_(mouseX, mouseY) ? new Color(0, 0, 0) : new Color(35, 84, 254);
        RenderSystem.setShaderColor((float) color.getRed() / 255, (float) color.getGreen() / 255,
                (float) color.getBlue() / 255, (float) color.getAlpha() / 255);

        // The image is inset 2 pixels on each side and stretched to fill, so a 20 by 20 button
        // draws it at 16 by 16.
        context.m_280163_(this.image, m_252754_() + 2, m_252907_() + 2, 0.0F, 0.0F, this.f_93618_ - 4, this.f_93619_ - 4,
                this.f_93618_ - 4, this.f_93619_ - 4);

        // Resets the shader color to white so the tint does not carry into whatever is drawn next.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public static ImageButtonBuilder builder(Component message, PressAction onPress, ResourceLocation identifier) {
        return new ImageButtonBuilder(message, onPress, identifier);
    }

    @OnlyIn(Dist.CLIENT)
    public static class ImageButtonBuilder {
        private final Component message;
        private final PressAction onPress;
        private final ResourceLocation identifier;
        @Nullable
        private Tooltip tooltip;
        private int x;
        private int y;
        /**
         * With no size set, a button is 150 by 20, and it sits at 0, 0 unless position is called.
         */
        private int width = 150;
        private int height = 20;

        public ImageButtonBuilder(Component message, PressAction onPress, ResourceLocation identifier) {
            this.message = message;
            this.onPress = onPress;
            this.identifier = identifier;
        }

        public ImageButtonBuilder position(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public ImageButtonBuilder width(int width) {
            this.width = width;
            return this;
        }

        public ImageButtonBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ImageButtonBuilder dimensions(int x, int y, int width, int height) {
            return this.position(x, y).size(width, height);
        }

        public ImageButtonBuilder tooltip(@Nullable Tooltip tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        public ImageButton build() {
            ImageButton buttonWidget = new ImageButton(this.x, this.y, this.width, this.height, this.message, this.onPress, this.identifier);
            // The tooltip is still null if tooltip was never called, and is passed through as is.
            buttonWidget.m_257544_(this.tooltip);
            return buttonWidget;
        }
    }
}
