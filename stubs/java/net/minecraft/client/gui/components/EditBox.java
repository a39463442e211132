// Stand-in for Minecraft's EditBox (the game is not served here): takes typed characters while focused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    protected final Font font;
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public String m_94155_() { return value; }

    @Override
    public boolean m_5534_(char chr, int modifiers) {
        if (!m_93696_() || chr < ' ' || chr == 127) return false;
        // Unlike Minecraft's edit box, no length limit, cursor or filter applies here, so
        // characters always go on the end.
        value += chr;
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_93696_() || keyCode != 259 || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    protected void m_87963_(GuiGraphics context, int mouseX, int mouseY, float delta) {
        context.m_280056_(font, value, m_252754_() + 4, m_252907_() + (f_93619_ - 8) / 2, -1, true);
    }
}
