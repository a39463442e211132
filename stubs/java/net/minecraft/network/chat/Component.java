// Stand-in for Minecraft's text Component (the game is not served here): plain literal text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    static MutableComponent m_237119_() { return new MutableComponent(""); }

    default boolean m_240452_(Component other) { return getString().equals(other.getString()); }
}
