// Stand-in for Minecraft 1.20.1's GlStateManager.
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    public static String viewport = "0,0,0,0";

    private GlStateManager() {
    }

    /**
     * Records text; sets no OpenGL viewport.
     */
    public static void _viewport(int x, int y, int width, int height) {
        viewport = x + "," + y + "," + width + "," + height;
    }
}
