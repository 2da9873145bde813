// Stand-in for the host: a text field; a value its filter refuses is not taken.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private String value = "";
	private Predicate<String> filter = text -> true;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, message);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String text) {
		if (filter.test(text)) {
			value = text;
		}
	}

	public void setFilter(Predicate<String> filter) {
		this.filter = filter;
	}

	@Override
	public Component getMessage() {
		return Component.literal(value);
	}
}
