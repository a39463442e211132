// Stand-in for Minecraft's Options (the game is not served here): only the gui scale.
package net.minecraft.client;

public class Options {
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(2);

    public OptionInstance<Integer> m_231928_() { return guiScale; }
}
