// Stand-in for the host (brigadier): a typed command that cannot run; the message goes to the source.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
