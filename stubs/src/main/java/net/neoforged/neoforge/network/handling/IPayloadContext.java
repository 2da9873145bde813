// Stand-in for the host: where a payload arrived; one thread, so enqueued work runs at once.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface IPayloadContext {
	/** The sending player on the server, the local player on the client. */
	Player player();

	default CompletableFuture<Void> enqueueWork(Runnable task) {
		task.run();
		return CompletableFuture.completedFuture(null);
	}
}
