// Stand-in for the host: a widget on a screen; rendering draws its message.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	private final int x;
	private final int y;
	private Component message;

	protected AbstractWidget(int x, int y, Component message) {
		this.x = x;
		this.y = y;
		this.message = message;
	}

	public Component getMessage() {
		return message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	/**
	 * Only the message text is drawn here, unlike Minecraft, where each widget also draws its own
	 * look.
	 */
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.drawString(Minecraft.getInstance().font, getMessage(), x, y, 0xFFFFFF, true);
	}
}
