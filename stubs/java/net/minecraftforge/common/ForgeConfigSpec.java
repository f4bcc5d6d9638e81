// Stand-in for Forge 47's ForgeConfigSpec: a mod's config values, kept in a TOML file through night-config.
package net.minecraftforge.common;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig file;

    // Reads the file, puts back the default of each value that is missing or invalid, and writes it.
    public void load(Path path) throws IOException {
        Files.createDirectories(path.getParent());
        file = CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        file.load();
        for (ConfigValue<?> value : values) {
            value.correct(file.get(value.path));
        }
        save();
    }

    public void save() {
        for (ConfigValue<?> value : values) {
            file.set(value.path, value.value instanceof Enum<?> constant ? constant.name() : value.value);
            file.setComment(value.path, value.comment);
        }
        file.save();
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), path, defaultValue, raw -> raw instanceof Boolean bool ? bool : null);
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String path, T defaultValue) {
            return add(new EnumValue<>(), path, defaultValue, raw -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .filter(constant -> constant.name().equals(raw)).findFirst().orElse(null));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(), path, defaultValue,
                    raw -> raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max ? number.doubleValue() : null);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String path, T defaultValue, Function<Object, T> parse) {
            value.path = path;
            value.comment = comment;
            value.defaultValue = defaultValue;
            value.parse = parse;
            spec.values.add(value);
            comment = null;
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }

    /**
     * Holds its own value, so set leaves the file untouched until save; Forge's ConfigValue.set
     * writes into the loaded config at once.
     */
    public static class ConfigValue<T> {
        String path;
        String comment;
        T defaultValue;
        Function<Object, T> parse;
        T value;

        private void correct(Object raw) {
            value = Objects.requireNonNullElse(parse.apply(raw), defaultValue);
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
