// Stand-in for Minecraft's MouseHandler (the game is not served here): the cursor in window pixels.
package net.minecraft.client;

public class MouseHandler {
    private double xpos;
    private double ypos;

    public double m_91589_() { return xpos; }

    public double m_91594_() { return ypos; }

    public void setPos(double x, double y) {
        this.xpos = x;
        this.ypos = y;
    }
}
