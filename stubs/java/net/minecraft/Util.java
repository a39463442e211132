// Stand-in for Minecraft's Util (the game is not served here): opening a file prints the folder it would open.
package net.minecraft;

import java.io.File;

public class Util {
    public static OS m_137581_() { return OS.UNKNOWN; }

    public enum OS {
        UNKNOWN;

        public void m_137644_(File file) { System.out.println("[Util] open " + file.getAbsolutePath()); }
    }
}
