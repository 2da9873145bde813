// Stand-in for the host: the extension point the mod list's Config button opens.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;

@FunctionalInterface
public interface IConfigScreenFactory {
	Screen createScreen(ModContainer container, Screen modListScreen);
}
