// Stand-in for Minecraft's NarratableEntry (the game is not served here); narration is not rebuilt.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {}
