// Stand-in for Minecraft's TitleScreen (the game is not served here): the main menu's plain buttons.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.m_237113_("Minecraft")); }

    @Override
    protected void m_7856_() {
        int y = f_96544_ / 4 + 48;
        m_142416_(Button.m_253074_(Component.m_237113_("Singleplayer"), b -> f_96541_.joinSingleplayer()).m_252794_(f_96543_ / 2 - 100, y).m_253046_(200, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Quit Game"), b -> f_96541_.stop()).m_252794_(f_96543_ / 2 + 2, y + 84).m_253046_(98, 20).m_253136_());
    }
}
