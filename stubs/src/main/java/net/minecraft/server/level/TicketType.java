// Stand-in for the host: a kind of chunk ticket; tickets of one kind are told apart by their value.
package net.minecraft.server.level;

import java.util.Comparator;

public final class TicketType<T> {
	private final String name;

	private TicketType(String name) {
		this.name = name;
	}

	public static <T> TicketType<T> create(String name, Comparator<T> comparator) {
		return new TicketType<>(name);
	}

	@Override
	public String toString() {
		return name;
	}
}
