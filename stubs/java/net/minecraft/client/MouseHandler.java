// Stand-in for Minecraft 1.20.1's MouseHandler.
package net.minecraft.client;

public class MouseHandler {
    public double xpos;
    public double ypos;

    /**
     * Stores the position only; the game also accumulates movement deltas.
     */
    public void m_91561_(long window, double x, double y) {
        this.xpos = x;
        this.ypos = y;
    }
}
