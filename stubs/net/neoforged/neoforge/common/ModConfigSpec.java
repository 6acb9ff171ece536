// Stand-in for NeoForge's class of the same name, for the stand-in game in stubs/: values live in a TOML file read and
// written with night-config.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    /** Reads the file; values missing from it, all of them when there is no file, are written with their defaults. */
    public void load(Path file) {
        config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
        config.load();
        boolean missing = false;
        for (ConfigValue<?> value : values) {
            // Only missing entries are added; an entry of the wrong type or out of range stays in
            // the file, where NeoForge corrects such entries on load.
            if (!config.contains(value.path)) {
                config.set(value.path, value.defaultSupplier.get());
                config.setComment(value.path, value.comment);
                missing = true;
            }
        }
        if (missing) save();
    }

    public boolean isLoaded() { return config != null; }

    public void save() { config.save(); }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        private ModConfigSpec spec;

        ConfigValue(List<String> path, String comment, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            this.path = path;
            this.comment = comment;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
        }

        /** An invalid value in the file reads as the default. */
        @SuppressWarnings("unchecked")
        public T get() {
            // Before load, config is null and this throws NullPointerException, where NeoForge
            // throws IllegalStateException.
            Object raw = spec.config.get(path);
            return validator.test(raw) ? (T) raw : defaultSupplier.get();
        }

        public void set(T value) { spec.config.set(path, value); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min, max;

        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, () -> defaultValue, o -> o instanceof Integer);
            this.min = min;
            this.max = max;
        }

        /** A value outside the range reads clamped. */
        @Override
        public Integer get() { return Math.max(min, Math.min(max, super.get())); }
    }

    public static class Builder {
        private final List<String> prefix = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            prefix.add(name);
            return this;
        }

        public Builder pop() {
            prefix.remove(prefix.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(List.of(name)), comment, defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(path), comment, defaultSupplier, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ModConfigSpec build() { return new ModConfigSpec(values); }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        private List<String> path(List<String> name) {
            List<String> path = new ArrayList<>(prefix);
            path.addAll(name);
            return path;
        }
    }
}
