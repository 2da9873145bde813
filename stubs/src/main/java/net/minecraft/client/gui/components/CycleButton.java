// Stand-in for the host: a button that steps through values; its message reads "caption: value".
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
	private final Component caption;
	private final List<T> values;
	private final Function<T, Component> valueStringifier;
	private final OnValueChange<T> onValueChange;
	private int index;

	private CycleButton(int x, int y, Component caption, Builder<T> builder, OnValueChange<T> onValueChange) {
		super(x, y, caption);
		this.caption = caption;
		this.values = builder.values;
		this.valueStringifier = builder.valueStringifier;
		this.onValueChange = onValueChange;
		this.index = Math.max(0, values.indexOf(builder.initialValue));
		updateMessage();
	}

	public static <T> Builder<T> builder(Function<T, Component> valueStringifier) {
		return new Builder<>(valueStringifier);
	}

	public static Builder<Boolean> onOffBuilder(boolean initialValue) {
		return CycleButton.<Boolean>builder(value -> Component.literal(value ? "ON" : "OFF"))
				.withValues(true, false)
				.withInitialValue(initialValue);
	}

	public T getValue() {
		return values.get(index);
	}

	public void onPress() {
		index = (index + 1) % values.size();
		updateMessage();
		onValueChange.onValueChange(this, getValue());
	}

	private void updateMessage() {
		setMessage(Component.literal("").append(caption).append(Component.literal(": ")).append(valueStringifier.apply(getValue())));
	}

	@FunctionalInterface
	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> button, T value);
	}

	public static final class Builder<T> {
		private final Function<T, Component> valueStringifier;
		private List<T> values = List.of();
		private T initialValue;

		private Builder(Function<T, Component> valueStringifier) {
			this.valueStringifier = valueStringifier;
		}

		@SafeVarargs
		public final Builder<T> withValues(T... values) {
			this.values = List.of(values);
			return this;
		}

		public Builder<T> withInitialValue(T initialValue) {
			this.initialValue = initialValue;
			return this;
		}

		/**
		 * Width and height are ignored here, unlike Minecraft, where they set the button's size
		 * and click area.
		 */
		public CycleButton<T> create(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
			return new CycleButton<>(x, y, caption, this, onValueChange);
		}
	}
}
