// Stand-in for the host: one frame's drawing; only the strings drawn are recorded, and the frame
// can be blurred once.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
	private final List<String> drawnStrings = new ArrayList<>();
	private boolean blurred;

	public void blur() {
		if (blurred) {
			throw new IllegalStateException("This frame is already blurred");
		}
		blurred = true;
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) {
	}

	public void fillGradient(int minX, int minY, int maxX, int maxY, int z, int colorFrom, int colorTo) {
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return drawString(font, text.getString(), x, y, color, dropShadow);
	}

	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		drawnStrings.add(text);
		return x + font.width(text);
	}

	public List<String> getDrawnStrings() {
		return drawnStrings;
	}
}
