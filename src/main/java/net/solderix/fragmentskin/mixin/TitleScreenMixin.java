/*
 * Adds the skin menu button to the title screen at the end of init, at a fixed offset from the
 * screen centre. It is drawn as a plain 20 by 20 button with an 18 by 18 icon button one pixel
 * inside it, and both open SkinChangingScreen.
 */
package net.solderix.fragmentskin.mixin;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.solderix.fragmentskin.FragmentSkin;
import net.solderix.fragmentskin.screen.SkinChangingScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TitleScreen.class)
public class TitleScreenMixin extends Screen {
    protected TitleScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        int buttonWidth = 20;
        int buttonHeight = 20;
        // Example: on a 427 by 240 screen, x = 213 - 10 + 120 = 323 and y = 60 + 72 = 132.
        int x = this.f_96543_ / 2 - buttonWidth / 2 + 120;
        int y = this.f_96544_ / 4 + 72;
        ResourceLocation buttonTexture = FragmentSkin.id("textures/gui/icon.png");

        // Button opening the skin menu, with the icon drawn on top of it
        this.m_142416_(Button.m_253074_(Component.m_237113_(""), button -> f_96541_.m_91152_(new SkinChangingScreen())).m_252794_(x, y).m_253046_(buttonWidth, buttonHeight).m_253136_());
        buttonWidth = 18;
        buttonHeight = 18;
        // Example: on the same screen, x = 213 - 9 + 120 = 324 and y = 133, one pixel right of and
        // below the plain button.
        x = this.f_96543_ / 2 - buttonWidth / 2 + 120;
        y = this.f_96544_ / 4 + 73;
        this.m_142416_(new ImageButton( x, y, buttonWidth, buttonHeight, 0, 0, buttonHeight, buttonTexture, buttonWidth, buttonHeight, button -> f_96541_.m_91152_(new SkinChangingScreen())));
    }
}
