// Stand-in for Minecraft's Mth (the game is not served here).
package net.minecraft.util;

public class Mth {
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
}
