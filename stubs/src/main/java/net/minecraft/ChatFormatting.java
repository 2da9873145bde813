// Stand-in for the host: text colours; the stand-in keeps them but prints plain text.
package net.minecraft;

public enum ChatFormatting {
	DARK_AQUA,
	GRAY,
	RED
}
