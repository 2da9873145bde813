// Stand-in for the host: config values, set as an edited file would; a number out of range is
// corrected to the default.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class ModConfigSpec {
	private final List<ConfigValue<?>> values;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = List.copyOf(values);
	}

	public List<ConfigValue<?>> getValues() {
		return values;
	}

	public static final class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();

		/**
		 * The comment is dropped here; NeoForge writes it above the next value in the config file.
		 */
		public Builder comment(String comment) {
			return this;
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(path, defaultValue));
		}

		public <T> ConfigValue<T> define(String path, T defaultValue) {
			return add(new ConfigValue<>(path, defaultValue, value -> value != null));
		}

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(path, defaultValue, min, max));
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(values);
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			return value;
		}
	}

	public static class ConfigValue<T> {
		private final String path;
		private final T defaultValue;
		private final Predicate<T> validator;
		private T value;

		ConfigValue(String path, T defaultValue, Predicate<T> validator) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.validator = validator;
			this.value = defaultValue;
		}

		public T get() {
			return value;
		}

		public void set(T value) {
			// Here an invalid value falls back to the default. NeoForge's set stores the value
			// without checking it, and correction happens when the file loads.
			this.value = validator.test(value) ? value : defaultValue;
		}

		public T getDefault() {
			return defaultValue;
		}

		public String getPath() {
			return path;
		}
	}

	public static final class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, boolean defaultValue) {
			super(path, defaultValue, value -> value != null);
		}
	}

	public static final class IntValue extends ConfigValue<Integer> {
		IntValue(String path, int defaultValue, int min, int max) {
			super(path, defaultValue, value -> value != null && value >= min && value <= max);
		}
	}
}
