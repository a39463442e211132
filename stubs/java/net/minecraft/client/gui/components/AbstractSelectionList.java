// Stand-in for Minecraft's AbstractSelectionList (the game is not served here): row geometry, scrolling and entries.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> implements Renderable, GuiEventListener, NarratableEntry {
    protected final int f_93387_;
    protected int f_93388_;
    protected int f_93390_;
    protected int f_93391_;
    protected int f_93392_;
    protected int f_93393_;
    private double scrollAmount;
    private final List<E> entries = new ArrayList<>();

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        this.f_93388_ = width;
        this.f_93390_ = top;
        this.f_93391_ = bottom;
        this.f_93387_ = itemHeight;
        this.f_93393_ = 0;
        this.f_93392_ = width;
    }

    /**
     * Both flag setters ignore their argument, where Minecraft's list stores the flag.
     */
    public void m_93488_(boolean renderBackground) {}

    public void m_93496_(boolean renderTopAndBottom) {}

    public void m_93507_(int left) {
        this.f_93393_ = left;
        this.f_93392_ = left + f_93388_;
    }

    public List<E> m_6702_() { return entries; }

    protected int m_5773_() { return entries.size(); }

    protected E m_93500_(int index) { return entries.get(index); }

    public int m_5759_() { return 220; }

    public int m_5747_() { return f_93393_ + f_93388_ / 2 - m_5759_() / 2 + 2; }

    /**
     * Row tops and content height leave out the header height that Minecraft's list adds, so they
     * agree with it only for a list without a header.
     */
    protected int m_7610_(int index) { return f_93390_ + 4 - (int) scrollAmount + index * f_93387_; }

    protected int m_93485_(int index) { return m_7610_(index) + f_93387_; }

    public double m_93517_() { return scrollAmount; }

    protected int m_5775_() { return m_5773_() * f_93387_; }

    public int m_93518_() { return Math.max(0, m_5775_() - (f_93391_ - f_93390_ - 4)); }

    public void m_93410_(double amount) { scrollAmount = Math.max(0, Math.min(amount, m_93518_())); }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return mouseY >= f_93390_ && mouseY <= f_93391_ && mouseX >= f_93393_ && mouseX <= f_93392_;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double amount) {
        m_93410_(scrollAmount - amount * f_93387_ / 2.0);
        return true;
    }

    protected void m_7415_(GuiGraphics context, int x, int y) {}

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void m_6311_(GuiGraphics context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
