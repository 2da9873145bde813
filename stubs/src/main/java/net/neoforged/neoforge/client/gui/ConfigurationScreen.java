// Stand-in for the host: the generic config screen; lists each config value of the mod.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;

public class ConfigurationScreen extends Screen {
	private final ModContainer mod;

	/**
	 * The parent screen is ignored here and values are only drawn as text; NeoForge's screen
	 * offers editing and returns to the parent when closed.
	 */
	public ConfigurationScreen(ModContainer mod, Screen parent) {
		super(Component.literal(mod.getModId() + " configuration"));
		this.mod = mod;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.drawString(font, title, 8, 8, 0xFFFFFF, true);
		int y = 24;
		for (var config : mod.getConfigs().entrySet()) {
			for (var value : config.getValue().getValues()) {
				guiGraphics.drawString(font, config.getKey() + " " + value.getPath() + " = " + value.get(), 8, y, 0xFFFFFF, false);
				y += 10;
			}
		}
		super.render(guiGraphics, mouseX, mouseY, partialTick);
	}
}
