/*
 * Builds a settings screen with two columns of cycle buttons, a centered render-scale button and a
 * Done button. Each widget takes its starting state from the ResolutorConfig mirror fields. On
 * change it calls the matching setter, which saves at once, so there is no separate apply or
 * cancel step. Closing passes back the screen given at construction.
 */
package org.garsavo.resolutor.client;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.garsavo.resolutor.ResolutorConfig;

public class ResolutorOptionsScreen extends Screen {
    private static final Component TITLE = Component.m_237115_("screen.resolutor.title");
    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    /**
     * Row pitch is the 20 pixel button height plus a 6 pixel gap, so rows sit at y 44, 70 and 96.
     */
    private static final int ROW_GAP = 26;
    private static final int FIRST_ROW_Y = 44;

    private final Screen parent;

    public ResolutorOptionsScreen(Screen parent) {
        super(TITLE);
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Both columns are 150 wide, leaving a 10 pixel gap. With width 400, the left column spans
        // 45 to 195 and the right spans 205 to 355.
        int leftColumn = this.f_96543_ / 2 - 155;
        int rightColumn = this.f_96543_ / 2 + 5;
        int rowY = FIRST_ROW_Y;

        this.m_142416_(CycleButton.m_168916_(ResolutorConfig.enabled)
                .m_168936_(leftColumn, rowY, BUTTON_WIDTH, BUTTON_HEIGHT, Component.m_237115_("option.resolutor.enabled"),
                        (button, value) -> ResolutorConfig.setEnabled(value)));
        this.m_142416_(CycleButton.m_168916_(ResolutorConfig.applyToGui)
                .m_168936_(rightColumn, rowY, BUTTON_WIDTH, BUTTON_HEIGHT, Component.m_237115_("option.resolutor.apply_to_gui"),
                        (button, value) -> ResolutorConfig.setApplyToGui(value)));
        rowY += ROW_GAP;

        // Cycles through the AspectPreset values in declaration order, labelled with each preset's
        // label text.
        this.m_142416_(CycleButton.m_168894_((ResolutorConfig.AspectPreset preset) -> Component.m_237113_(preset.label()))
                .m_168961_(ResolutorConfig.AspectPreset.values())
                .m_168948_(ResolutorConfig.aspectPreset)
                .m_168936_(leftColumn, rowY, BUTTON_WIDTH, BUTTON_HEIGHT, Component.m_237115_("option.resolutor.aspect"),
                        (button, value) -> ResolutorConfig.setAspectPreset(value)));
        // Locale.ROOT keeps the key the same under locales with special casing rules, so FIT
        // always yields option.resolutor.scale_mode.fit.
        this.m_142416_(CycleButton.m_168894_((ResolutorConfig.ScaleMode mode) -> Component.m_237115_("option.resolutor.scale_mode." + mode.name().toLowerCase(Locale.ROOT)))
                .m_168961_(ResolutorConfig.ScaleMode.values())
                .m_168948_(ResolutorConfig.scaleMode)
                .m_168936_(rightColumn, rowY, BUTTON_WIDTH, BUTTON_HEIGHT, Component.m_237115_("option.resolutor.scale_mode"),
                        (button, value) -> ResolutorConfig.setScaleMode(value)));
        rowY += ROW_GAP;

        // Cycles the render scale in 25% steps, wrapping back to the minimum after the maximum.
        this.m_142416_(Button.m_253074_(scaleLabel(), button -> {
                    // Steps from the current value, so 2.0 goes to 2.25, exceeds the maximum and
                    // wraps to 0.25. An off-grid 0.6 runs 0.85 up to 1.85, then 2.1 wraps to 0.25.
                    double next = ResolutorConfig.renderScale + 0.25D;
                    if (next > ResolutorConfig.MAX_RENDER_SCALE) {
                        next = ResolutorConfig.MIN_RENDER_SCALE;
                    }
                    ResolutorConfig.setRenderScale(next);
                    // The label is rebuilt after the setter so it shows the reloaded, clamped
                    // value.
                    button.m_93666_(scaleLabel());
                })
                .m_252987_(this.f_96543_ / 2 - 100, rowY, 200, BUTTON_HEIGHT)
                .m_253136_());

        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> this.m_7379_())
                .m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 27, 200, BUTTON_HEIGHT)
                .m_253136_());
    }

    private static Component scaleLabel() {
        // Shows the scale as a whole percentage, so 0.75 gives 75.
        return Component.m_237110_("option.resolutor.render_scale", Math.round(ResolutorConfig.renderScale * 100.0D));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, TITLE, this.f_96543_ / 2, 12, 0xFFFFFF);
    }

    @Override
    public void m_7379_() {
        // parent is whatever screen was passed in, which may be null.
        this.f_96541_.m_91152_(this.parent);
    }
}
