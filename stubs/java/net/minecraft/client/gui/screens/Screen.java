// Stand-in for Minecraft 1.20.1's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    private final List<Button> widgets = new ArrayList<>();
    protected Minecraft f_96541_;
    protected Font f_96547_ = new Font();
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected void m_142416_(Button widget) {
        widgets.add(widget);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button widget : widgets) {
            widget.render(graphics, f_96547_);
        }
    }

    /**
     * Only records a line, where Minecraft draws the background.
     */
    public void m_280273_(GuiGraphics graphics) {
        graphics.drawn.add("background");
    }

    /**
     * Returns nothing and sets no focus, unlike Minecraft's, which reports whether a child took
     * the click.
     */
    public void mouseClicked(double mouseX, double mouseY) {
        for (Button widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                widget.onPress();
                return;
            }
        }
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    @Override
    public String toString() {
        return title.toString();
    }
}
