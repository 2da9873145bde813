// Stand-in for the host: the one local client, connected to one server player and sharing its
// inventory. render() answers the frame's drawing.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Options options = new Options();
	public final Font font = new Font();
	public Player player;
	public Screen screen;
	private ServerPlayer connectedPlayer;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public ServerPlayer getConnectedPlayer() {
		return connectedPlayer;
	}

	public void connect(ServerPlayer serverPlayer) {
		connectedPlayer = serverPlayer;
		player = new Player(null, serverPlayer.getGameProfile(), serverPlayer.getInventory());
	}

	public void disconnect() {
		if (player != null) {
			NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
		}
		setScreen(null);
		player = null;
		connectedPlayer = null;
	}

	/**
	 * Posts only ClientTickEvent.Post; the real client posts Pre before its tick and Post after.
	 */
	public void tick() {
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	public GuiGraphics render() {
		GuiGraphics guiGraphics = new GuiGraphics();
		NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(guiGraphics));
		if (screen != null) {
			screen.render(guiGraphics, 0, 0, 0.0F);
		}
		return guiGraphics;
	}

	/** Opens a screen at the GUI size of an 854x480 window at scale 2. */
	public void setScreen(Screen screen) {
		// The old screen gets no removed() call here, unlike the real client.
		this.screen = screen;
		if (screen != null) {
			screen.init(this, 427, 240);
		}
	}

	public void openMenu(MenuType<?> type, int containerId, Component title, RegistryFriendlyByteBuf data) {
		AbstractContainerMenu menu = type.create(containerId, player.getInventory(), data);
		player.containerMenu = menu;
		setScreen(MenuScreens.create(menu, player.getInventory(), title));
	}

	public static final class Options {
		public boolean hideGui;
	}
}
