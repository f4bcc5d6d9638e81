/*
 * Remaps the two double coordinates passed to m_91561_ through ResolutorRuntime.screenMouseX and
 * screenMouseY before the method body runs. The mapping applies only while ResolutorRuntime is
 * enabled and f_91080_ is non-null; otherwise the raw values pass through untouched.
 */
package org.garsavo.resolutor.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.garsavo.resolutor.client.ResolutorRuntime;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {
    @ModifyVariable(method = "m_91561_", at = @At("HEAD"), ordinal = 0, argsOnly = true, remap = false)
    private double resolutor$moveX(double mouseX) {
        Minecraft minecraft = Minecraft.m_91087_();
        return shouldTransformMouse(minecraft) ? ResolutorRuntime.screenMouseX(minecraft.m_91268_(), mouseX) : mouseX;
    }

    @ModifyVariable(method = "m_91561_", at = @At("HEAD"), ordinal = 1, argsOnly = true, remap = false)
    private double resolutor$moveY(double mouseY) {
        Minecraft minecraft = Minecraft.m_91087_();
        return shouldTransformMouse(minecraft) ? ResolutorRuntime.screenMouseY(minecraft.m_91268_(), mouseY) : mouseY;
    }

    /**
     * Each handler calls this on its own, so x and y are each checked against the state at the
     * moment their argument is modified.
     */
    private boolean shouldTransformMouse(Minecraft minecraft) {
        return ResolutorRuntime.enabled() && minecraft.f_91080_ != null;
    }
}
