// Stand-in for Minecraft 1.20.1's CycleButton, its own builder here.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends Button {
    private final Function<T, Component> formatter;
    private List<T> values;
    private T value;
    private Component caption;
    private OnValueChange<T> onValueChange;

    private CycleButton(Function<T, Component> formatter) {
        super(null, null);
        this.formatter = formatter;
    }

    public static CycleButton<Boolean> m_168916_(boolean initialValue) {
        return new CycleButton<Boolean>(value -> Component.m_237115_(value ? "options.on" : "options.off"))
                .m_168961_(true, false)
                .m_168948_(initialValue);
    }

    public static <T> CycleButton<T> m_168894_(Function<T, Component> formatter) {
        return new CycleButton<>(formatter);
    }

    @SafeVarargs
    public final CycleButton<T> m_168961_(T... values) {
        this.values = List.of(values);
        return this;
    }

    public CycleButton<T> m_168948_(T value) {
        this.value = value;
        return this;
    }

    public CycleButton<T> m_168936_(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
        m_252987_(x, y, width, height);
        this.caption = caption;
        this.onValueChange = onValueChange;
        showValue();
        return this;
    }

    private void showValue() {
        m_93666_(Component.m_237113_(caption + ": " + formatter.apply(value)));
    }

    @Override
    public void onPress() {
        // Always steps forward and wraps; Minecraft's CycleButton steps backward while Shift is
        // held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        showValue();
        onValueChange.onValueChange(this, value);
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }
}
