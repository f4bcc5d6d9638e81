/*
 * Computes a centered viewport box from window dimensions and the current ResolutorConfig mirrors.
 * It also maps window mouse positions back into full-range screen coordinates through that box.
 * Three static flags are kept here. Each setter stores its value as given, and each getter reports
 * it only while the config is enabled, so turning the mod off masks the flags without clearing
 * them.
 */
package org.garsavo.resolutor.client;

import com.mojang.blaze3d.platform.Window;

import org.garsavo.resolutor.ResolutorConfig;

public final class ResolutorRuntime {
    private static boolean virtualWindowSize;
    private static boolean limitedViewport;
    private static boolean mainRenderTargetBlit;

    private ResolutorRuntime() {
    }

    public static boolean enabled() {
        return ResolutorConfig.enabled;
    }

    /**
     * viewportFor and mouseViewportFor run the same math on two different window size pairs:
     * m_85441_ with m_85442_, and m_85443_ with m_85444_.
     */
    public static ViewportBox viewportFor(Window window) {
        return viewportForSize(window.m_85441_(), window.m_85442_());
    }

    public static ViewportBox mouseViewportFor(Window window) {
        return viewportForSize(window.m_85443_(), window.m_85444_());
    }

    // Maps a window mouse coordinate into the full screen range of the viewport.
    public static double screenMouseX(Window window, double mouseX) {
        ViewportBox viewport = mouseViewportFor(window);
        // With an area 1200 wide and a box at x 300 with width 600, mouse 300 maps to 0, 600 to
        // 600 and 900 to 1200.
        return (mouseX - viewport.x()) * Math.max(1, window.m_85443_()) / viewport.width();
    }

    public static double screenMouseY(Window window, double mouseY) {
        ViewportBox viewport = mouseViewportFor(window);
        return (mouseY - viewport.y()) * Math.max(1, window.m_85444_()) / viewport.height();
    }

    // Computes a viewport centered in the given area, fitted to the target aspect and scaled.
    private static ViewportBox viewportForSize(int totalW, int totalH) {
        // Sizes are floored at 1 so the ratio and scale divisions never divide by zero.
        int totalWidth = Math.max(1, totalW);
        int totalHeight = Math.max(1, totalH);
        int width = totalWidth;
        int height = totalHeight;

        if (ResolutorConfig.scaleMode == ResolutorConfig.ScaleMode.FIT) {
            double targetAspect = ResolutorConfig.aspectPreset.aspectRatio();
            double currentAspect = (double) totalWidth / totalHeight;

            // An area wider than the target keeps full height, so 2560x1080 at 16:9 gives
            // 1920x1080. Otherwise it keeps full width, so 1200x1200 gives 1200x675.
            if (currentAspect > targetAspect) {
                height = totalHeight;
                width = Math.max(1, (int) Math.round(height * targetAspect));
            } else {
                width = totalWidth;
                height = Math.max(1, (int) Math.round(width / targetAspect));
            }
        }

        // The ratio bound caps the scale so the box stays inside the area. With 1200x1200, 16:9
        // and scale 0.5, the box is 600x338 at x 300, y 431.
        double scale = Math.min(ResolutorConfig.renderScale, Math.min((double) totalWidth / width, (double) totalHeight / height));
        width = Math.max(1, Math.min(totalWidth, (int) Math.round(width * scale)));
        height = Math.max(1, Math.min(totalHeight, (int) Math.round(height * scale)));

        // Integer division centers the box, and an odd leftover puts the extra pixel on the right
        // or bottom.
        int x = (totalWidth - width) / 2;
        int y = (totalHeight - height) / 2;
        return new ViewportBox(x, y, width, height);
    }

    public static boolean virtualWindowSize() {
        return enabled() && virtualWindowSize;
    }

    public static void setVirtualWindowSize(boolean value) {
        virtualWindowSize = value;
    }

    public static boolean limitedViewport() {
        return enabled() && limitedViewport;
    }

    public static void setLimitedViewport(boolean value) {
        limitedViewport = value;
    }

    public static boolean mainRenderTargetBlit() {
        return enabled() && mainRenderTargetBlit;
    }

    public static void setMainRenderTargetBlit(boolean value) {
        mainRenderTargetBlit = value;
    }
}
