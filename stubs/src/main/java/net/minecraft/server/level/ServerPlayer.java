// Stand-in for the host: a player on the server; their chat and action-bar messages are recorded.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	public final List<String> chat = new ArrayList<>();
	public final List<String> actionBar = new ArrayList<>();
	private final MinecraftServer server;
	private final int permissionLevel;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile, int permissionLevel) {
		super(level, gameProfile, null);
		this.server = server;
		this.permissionLevel = permissionLevel;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public void displayClientMessage(Component message, boolean overlay) {
		String text = message.getString();
		(overlay ? actionBar : chat).add(text);
		System.out.println("[" + (overlay ? "action bar" : "chat") + " -> " + getGameProfile().getName() + "] " + text);
	}

	public void sendSystemMessage(Component message) {
		displayClientMessage(message, false);
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(server, this, permissionLevel);
	}

	/** Right-click in air. */
	public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
		return getItemInHand(hand).getItem().use(level, this, hand);
	}

	/** Right-click on a block. */
	public InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
		return getItemInHand(hand).getItem().useOn(new UseOnContext(this, hand, pos));
	}

	/** Builds the server menu and writes the open data; the connected client builds its own from it. */
	public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		closeContainer();
		containerCounter = containerCounter % 100 + 1;
		// A null menu is not checked here. The game returns an empty OptionalInt when the provider
		// builds none.
		containerMenu = provider.createMenu(containerCounter, getInventory(), this);
		RegistryFriendlyByteBuf data = new RegistryFriendlyByteBuf(Unpooled.buffer());
		extraDataWriter.accept(data);
		if (Minecraft.getInstance().getConnectedPlayer() == this) {
			Minecraft.getInstance().openMenu(containerMenu.getType(), containerCounter, provider.getDisplayName(), data);
		}
		return OptionalInt.of(containerCounter);
	}

	public void closeContainer() {
		if (containerMenu != null && Minecraft.getInstance().getConnectedPlayer() == this) {
			Minecraft.getInstance().setScreen(null);
		}
		// Closing leaves containerMenu null here and never calls the menu's removed hook. In the
		// game, closing runs removed and falls back to the inventory menu, so containerMenu is
		// never null.
		containerMenu = null;
	}

	public void changeDimension(ServerLevel destination) {
		level = destination;
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
	}
}
