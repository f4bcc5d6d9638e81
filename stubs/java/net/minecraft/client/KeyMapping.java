// Stand-in for Minecraft 1.20.1's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final String name;
    private final int key;
    private final String category;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /**
     * Counts only its own code; Minecraft routes presses through a shared key lookup.
     */
    public void press(int pressed) {
        if (pressed == key) {
            clicks++;
        }
    }

    public boolean m_90859_() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    // As the Controls screen lists it: category, name and key.
    @Override
    public String toString() {
        return Component.m_237115_(category) + ": " + Component.m_237115_(name) + " = " + (char) key;
    }
}
