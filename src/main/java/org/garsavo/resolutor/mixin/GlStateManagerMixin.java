/*
 * Rewrites the four arguments of the viewport call, under either of its two method names, so that
 * while ResolutorRuntime reports a main render target blit the viewport becomes the box from
 * ResolutorRuntime.viewportFor for the current window. Each handler replaces one argument, picked
 * by ordinal 0 to 3 among the int parameters, and all four share activeViewport, so outside a blit
 * the call passes through unchanged. With require = 0, a target name that is absent is not an
 * error.
 */
package org.garsavo.resolutor.mixin;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;

import org.garsavo.resolutor.client.ResolutorRuntime;
import org.garsavo.resolutor.client.ViewportBox;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(GlStateManager.class)
public abstract class GlStateManagerMixin {
    /**
     * Ordinal 0 is the first int argument, the x origin; the next three handlers follow the same
     * pattern for y, width and height.
     */
    @ModifyVariable(
            method = {"_viewport(IIII)V", "m_84430_(IIII)V"},
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false,
            require = 0
    )
    private static int resolutor$viewportX(int value) {
        ViewportBox box = activeViewport();
        return box == null ? value : box.x();
    }

    @ModifyVariable(
            method = {"_viewport(IIII)V", "m_84430_(IIII)V"},
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 1,
            remap = false,
            require = 0
    )
    private static int resolutor$viewportY(int value) {
        ViewportBox box = activeViewport();
        return box == null ? value : box.y();
    }

    @ModifyVariable(
            method = {"_viewport(IIII)V", "m_84430_(IIII)V"},
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 2,
            remap = false,
            require = 0
    )
    private static int resolutor$viewportWidth(int value) {
        ViewportBox box = activeViewport();
        return box == null ? value : box.width();
    }

    @ModifyVariable(
            method = {"_viewport(IIII)V", "m_84430_(IIII)V"},
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 3,
            remap = false,
            require = 0
    )
    private static int resolutor$viewportHeight(int value) {
        ViewportBox box = activeViewport();
        return box == null ? value : box.height();
    }

    /**
     * Returns null, meaning keep the original argument, when no blit is flagged or when the
     * Minecraft instance or its window is null; the flag is checked first so ordinary viewport
     * calls skip the lookups.
     */
    private static ViewportBox activeViewport() {
        if (!ResolutorRuntime.mainRenderTargetBlit()) {
            return null;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null) {
            return null;
        }
        Window window = minecraft.m_91268_();
        return window == null ? null : ResolutorRuntime.viewportFor(window);
    }
}
