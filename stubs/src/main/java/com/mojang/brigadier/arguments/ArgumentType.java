// Stand-in for the host (brigadier): parses one word of a typed command.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface ArgumentType<T> {
	T parse(String word) throws CommandSyntaxException;
}
