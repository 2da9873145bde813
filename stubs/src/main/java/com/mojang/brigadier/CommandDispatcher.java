// Stand-in for the host (brigadier): runs a typed line word by word through the tree. A literal
// wins over an argument; nodes whose requirement fails are hidden; anything else is a syntax error.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

	/**
	 * Returns the builder itself as the tree node; real Brigadier returns a LiteralCommandNode
	 * built from it.
	 */
	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		root.then(command);
		return command;
	}

	public LiteralArgumentBuilder<S> getRoot() {
		return root;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		ArgumentBuilder<S, ?> node = root;
		Map<String, Object> arguments = new HashMap<>();
		for (String word : input.trim().split(" +")) {
			node = next(node, word, source, arguments);
		}
		if (node.getCommand() == null) {
			throw new CommandSyntaxException("Command ends before anything runs: " + input);
		}
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	private ArgumentBuilder<S, ?> next(ArgumentBuilder<S, ?> node, String word, S source, Map<String, Object> arguments)
			throws CommandSyntaxException {
		for (ArgumentBuilder<S, ?> child : node.getArguments()) {
			if (child instanceof LiteralArgumentBuilder && child.getName().equals(word) && child.getRequirement().test(source)) {
				return child;
			}
		}
		// A stub message; Brigadier's dispatcher reports an unknown command or incorrect argument
		// instead.
		CommandSyntaxException failure = new CommandSyntaxException("No command part matches '" + word + "'");
		for (ArgumentBuilder<S, ?> child : node.getArguments()) {
			if (child instanceof RequiredArgumentBuilder<?, ?> argument && child.getRequirement().test(source)) {
				try {
					arguments.put(argument.getName(), argument.getType().parse(word));
					return child;
				} catch (CommandSyntaxException exception) {
					failure = exception;
				}
			}
		}
		throw failure;
	}
}
