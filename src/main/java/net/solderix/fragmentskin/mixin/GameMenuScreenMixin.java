/*
 * Adds a skin menu button to the pause screen, placed just right of an existing button when one is
 * found. The first injection runs right after createPauseMenu. It scans the screen's children for
 * a Button whose message equals f_262226_ and stores it. The second injection runs at the end of
 * init and uses that button's position or, if none matched, a fallback offset from the screen
 * centre. Two widgets are added: a plain 20 by 20 button and an 18 by 18 icon button drawn over
 * it. Both open SkinChangingScreen.
 */
package net.solderix.fragmentskin.mixin;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.solderix.fragmentskin.FragmentSkin;
import net.solderix.fragmentskin.screen.SkinChangingScreen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PauseScreen.class)
public class GameMenuScreenMixin extends Screen {

    @Shadow @Final private static Component f_262318_;
    @Shadow @Final private static Component f_262226_;
    /**
     * Stays null when no child matched, which sends onInit to the fixed fallback offsets.
     */
    @Unique
    private Button bugButton;
    protected GameMenuScreenMixin(Component title) {
        super(title);
    }

    @Inject(method = "init", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/screens/PauseScreen;createPauseMenu()V", ordinal = 0, shift = At.Shift.AFTER))
    private void saveLanButton(CallbackInfo ci) {
        for (GuiEventListener element : this.m_6702_()) {
            if (element instanceof Button button) {
                // Buttons are matched by message text, and the first match ends the scan.
                if (button.m_6035_().m_240452_(f_262226_)) {
                    this.bugButton = button;
                    break;
                }
            }
        }
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        int buttonWidth = 20;
        int buttonHeight = 20;
        // Example: an anchor at x 150 with width 98 gives x = 150 + 98 + 4 = 252; with no anchor
        // on a 427-wide screen, x = 213 + 106 = 319.
        int x = this.bugButton == null ? this.f_96543_ / 2 + 106 : this.bugButton.m_252754_() + this.bugButton.m_5711_() + 4;
        int y = this.bugButton == null ? this.f_96544_ / 4 + 57 : this.bugButton.m_252907_();
        ResourceLocation buttonTexture = FragmentSkin.id("textures/gui/icon.png");

        // Button opening the skin menu, with the icon drawn on top of it
        this.m_142416_(Button.m_253074_(Component.m_237113_(""), button -> f_96541_.m_91152_(new SkinChangingScreen())).m_252794_(x, y).m_253046_(buttonWidth, buttonHeight).m_253136_());
        buttonWidth = 18;
        buttonHeight = 18;
        // With an anchor, the icon is placed one pixel right of and below the 20 by 20 button so
        // the 18 by 18 image sits inside it. In the fallback case it uses the same position as the
        // button.
        x = this.bugButton == null ? this.f_96543_ / 2 + 106 : this.bugButton.m_252754_() + this.bugButton.m_5711_() + 5;
        y = this.bugButton == null ? this.f_96544_ / 4 + 57 : this.bugButton.m_252907_() + 1;
        this.m_142416_(new ImageButton( x, y, buttonWidth, buttonHeight, 0, 0, buttonHeight, buttonTexture, buttonWidth, buttonHeight, button -> f_96541_.m_91152_(new SkinChangingScreen())));
    }
}
