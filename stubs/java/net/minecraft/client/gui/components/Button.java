// Stand-in for Minecraft 1.20.1's Button, its own builder here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public class Button {
    private final OnPress onPress;
    private Component message;
    private int x;
    private int y;
    private int width;
    private int height;

    protected Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Button m_253074_(Component message, OnPress onPress) {
        return new Button(message, onPress);
    }

    public Button m_252987_(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        return this;
    }

    public Button m_253136_() {
        return this;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    /**
     * Checks only the bounds; Minecraft's widget must also be active and visible.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onPress() {
        onPress.onPress(this);
    }

    // Draws the message at the button's centre.
    public void render(GuiGraphics graphics, Font font) {
        graphics.m_280653_(font, message, x + width / 2, y + height / 2, 0xFFFFFF);
    }

    public interface OnPress {
        void onPress(Button button);
    }
}
