// Stand-in for Minecraft 1.20.1's RenderTarget: a blit records where its picture went.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.platform.GlStateManager;

public class RenderTarget {
    public String drawnInto;

    /**
     * Draws nothing; unlike the game, only the viewport is recorded.
     */
    public void m_83971_(int width, int height, boolean disableBlend) {
        GlStateManager._viewport(0, 0, width, height);
        drawnInto = GlStateManager.viewport;
    }
}
