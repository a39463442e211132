// Stand-in for Minecraft's Tooltip (the game is not served here).
package net.minecraft.client.gui.components;

public class Tooltip {}
