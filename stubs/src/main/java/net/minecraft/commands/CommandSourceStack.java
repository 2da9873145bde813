// Stand-in for the host: who runs a command. A player's messages go to their chat; the console's
// are recorded here.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
	public final List<String> output = new ArrayList<>();
	private final MinecraftServer server;
	private final Entity entity;
	private final int permissionLevel;

	public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
		this.server = server;
		this.entity = entity;
		this.permissionLevel = permissionLevel;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public Entity getEntity() {
		return entity;
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player) {
			return player;
		}
		throw new CommandSyntaxException("Only a player can run this command");
	}

	/**
	 * allowLogging is ignored here, unlike Minecraft, which also sends the message to operators
	 * and the log when it is true.
	 */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		send(message.get());
	}

	public void sendFailure(Component message) {
		send(message);
	}

	private void send(Component message) {
		if (entity instanceof ServerPlayer player) {
			player.sendSystemMessage(message);
		} else {
			output.add(message.getString());
			System.out.println("[console] " + message.getString());
		}
	}
}
