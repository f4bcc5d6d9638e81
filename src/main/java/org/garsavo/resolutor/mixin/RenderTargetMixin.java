/*
 * Hooks m_83971_ so that, when ResolutorRuntime is enabled and this is the client's main render
 * target, the whole surface is first cleared to opaque black and the image is then drawn into the
 * box from ResolutorRuntime.viewportFor. The head injection clears and raises the
 * main-render-target-blit flag that GlStateManagerMixin reads, the redirects replace viewport
 * calls inside the method, and the return injection lowers the flag again.
 */
package org.garsavo.resolutor.mixin;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;

import org.garsavo.resolutor.client.ResolutorRuntime;
import org.garsavo.resolutor.client.ViewportBox;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RenderTarget.class)
public abstract class RenderTargetMixin {
    @Inject(method = "m_83971_", at = @At("HEAD"), remap = false)
    private void resolutor$clearScreenBeforeBlit(int width, int height, boolean disableBlend, CallbackInfo ci) {
        if (!ResolutorRuntime.enabled() || !isMainRenderTarget()) {
            return;
        }

        // The viewport is set to the full width and height before the flag is raised, so
        // GlStateManagerMixin leaves this call alone and the clear covers the whole surface rather
        // than only the box.
        GlStateManager._viewport(0, 0, width, height);
        RenderSystem.clearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // 16384 is GL_COLOR_BUFFER_BIT
        RenderSystem.clear(16384, Minecraft.f_91002_);
        ResolutorRuntime.setMainRenderTargetBlit(true);
    }

    @Inject(method = "m_83971_", at = @At("RETURN"), remap = false)
    private void resolutor$finishScreenBlit(int width, int height, boolean disableBlend, CallbackInfo ci) {
        // The flag is lowered without checking enabled, so it is still reset if enabled changed
        // during the call.
        if (isMainRenderTarget()) {
            ResolutorRuntime.setMainRenderTargetBlit(false);
        }
    }

    @Redirect(
            method = "m_83971_",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/platform/GlStateManager;_viewport(IIII)V"),
            remap = false,
            require = 0
    )
    private void resolutor$blitGlViewport(int x, int y, int width, int height) {
        if (!ResolutorRuntime.enabled() || !isMainRenderTarget()) {
            GlStateManager._viewport(x, y, width, height);
            return;
        }

        ViewportBox box = ResolutorRuntime.viewportFor(Minecraft.m_91087_().m_91268_());
        GlStateManager._viewport(box.x(), box.y(), box.width(), box.height());
    }

    @Redirect(
            method = "m_83971_",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/platform/GlStateManager;m_84430_(IIII)V"),
            remap = false,
            require = 0
    )
    private void resolutor$blitSrgGlViewport(int x, int y, int width, int height) {
        // Handles the same viewport call under its other method name; require = 0 lets whichever
        // name is absent be skipped.
        resolutor$blitGlViewport(x, y, width, height);
    }

    @Redirect(
            method = "m_83971_",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;viewport(IIII)V"),
            remap = false,
            require = 0
    )
    private void resolutor$blitRenderSystemViewport(int x, int y, int width, int height) {
        if (!ResolutorRuntime.enabled() || !isMainRenderTarget()) {
            RenderSystem.viewport(x, y, width, height);
            return;
        }

        ViewportBox box = ResolutorRuntime.viewportFor(Minecraft.m_91087_().m_91268_());
        RenderSystem.viewport(box.x(), box.y(), box.width(), box.height());
    }

    private boolean isMainRenderTarget() {
        Minecraft minecraft = Minecraft.m_91087_();
        // The cast to Object is needed because the mixin class is not a RenderTarget at compile
        // time; the comparison is by identity.
        return minecraft != null && (Object) this == minecraft.m_91385_();
    }
}
