// Stand-in for Minecraft 1.20.1's GuiGraphics.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Records the call; draws nothing.
     */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        drawn.add("text \"" + text + "\" at " + x + "," + y);
    }
}
