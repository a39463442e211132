// Stand-in for Minecraft's GuiEventListener (the game is not served here): input callbacks, none handled by default.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
    default boolean m_6375_(double mouseX, double mouseY, int button) { return false; }

    default boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }

    default boolean m_6050_(double mouseX, double mouseY, double amount) { return false; }

    default boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    default boolean m_5534_(char chr, int modifiers) { return false; }

    default boolean m_5953_(double mouseX, double mouseY) { return false; }

    default void m_93692_(boolean focused) {}
}
