// Stand-in for the host: a player argument, given as an online player's name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public final class EntityArgument implements ArgumentType<String> {
	private EntityArgument() {
	}

	public static EntityArgument player() {
		return new EntityArgument();
	}

	public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String playerName = context.getArgument(name, String.class);
		ServerPlayer player = context.getSource().getServer().getPlayerList().getPlayerByName(playerName);
		if (player == null) {
			throw new CommandSyntaxException("No online player named " + playerName);
		}
		return player;
	}

	@Override
	public String parse(String word) throws CommandSyntaxException {
		// This accepts only a name of 1 to 16 word characters, unlike Minecraft, which also takes
		// selectors such as @p.
		if (!word.matches("\\w{1,16}")) {
			throw new CommandSyntaxException("Invalid player name: " + word);
		}
		return word;
	}
}
