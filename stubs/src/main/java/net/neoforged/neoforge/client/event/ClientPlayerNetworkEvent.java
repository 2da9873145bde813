// Stand-in for the host: posted on the game bus when the local player leaves a server.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
	private final Player player;

	protected ClientPlayerNetworkEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public static class LoggingOut extends ClientPlayerNetworkEvent {
		public LoggingOut(Player player) {
			super(player);
		}
	}
}
