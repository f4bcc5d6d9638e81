// Stand-in for Minecraft 1.20.1's RenderSystem.
package com.mojang.blaze3d.systems;

import java.util.Arrays;

import com.mojang.blaze3d.platform.GlStateManager;

public final class RenderSystem {
    public static String cleared = "nothing";
    private static float[] clearColor = new float[4];

    private RenderSystem() {
    }

    public static void clearColor(float red, float green, float blue, float alpha) {
        clearColor = new float[] {red, green, blue, alpha};
    }

    /**
     * Records the mask, colour and viewport as text; clears no OpenGL buffer.
     */
    public static void clear(int mask, boolean checkError) {
        cleared = "mask " + mask + " to " + Arrays.toString(clearColor) + " in " + GlStateManager.viewport;
    }

    public static void viewport(int x, int y, int width, int height) {
        GlStateManager._viewport(x, y, width, height);
    }
}
