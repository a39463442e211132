// Stand-in for Minecraft's PauseScreen (the game is not served here): the in-game menu's plain buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    private static final Component f_262318_ = Component.m_237113_("Open to LAN");
    private static final Component f_262226_ = Component.m_237113_("Report Bugs");
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(Component.m_237113_("Game Menu"));
        this.showPauseMenu = showPauseMenu;
    }

    @Override
    protected void m_7856_() {
        if (showPauseMenu) m_96338_();
    }

    private void m_96338_() {
        int x = f_96543_ / 2 - 102;
        int y = f_96544_ / 4 + 8;
        m_142416_(Button.m_253074_(Component.m_237113_("Back to Game"), b -> f_96541_.m_91152_(null)).m_252794_(x, y).m_253046_(204, 20).m_253136_());
        // In Minecraft the feedback, bug-report and LAN buttons open further screens; here their
        // presses do nothing.
        m_142416_(Button.m_253074_(Component.m_237113_("Send Feedback"), b -> {}).m_252794_(x, y + 48).m_253046_(98, 20).m_253136_());
        m_142416_(Button.m_253074_(f_262226_, b -> {}).m_252794_(x + 106, y + 48).m_253046_(98, 20).m_253136_());
        m_142416_(Button.m_253074_(f_262318_, b -> {}).m_252794_(x + 106, y + 72).m_253046_(98, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Save and Quit to Title"), b -> f_96541_.disconnect()).m_252794_(x, y + 96).m_253046_(204, 20).m_253136_());
    }
}
