// Stand-in for the host: a level's loaded chunks and tickets. Only getChunk loads a chunk; after
// each server tick every chunk without a ticket is unloaded.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
	private final Map<Long, LevelChunk> stored;
	private final Map<Long, LevelChunk> loaded = new HashMap<>();
	private final Set<Ticket> tickets = new HashSet<>();

	public ServerChunkCache(Map<Long, LevelChunk> stored) {
		this.stored = stored;
	}

	public LevelChunk getChunkNow(int chunkX, int chunkZ) {
		return loaded.get(ChunkPos.asLong(chunkX, chunkZ));
	}

	public LevelChunk getChunk(int chunkX, int chunkZ) {
		return loaded.computeIfAbsent(ChunkPos.asLong(chunkX, chunkZ), key -> {
			return stored.computeIfAbsent(key, ignored -> new LevelChunk());
		});
	}

	public <T> void addRegionTicket(TicketType<T> type, ChunkPos pos, int distance, T value, boolean forceTicks) {
		tickets.add(new Ticket(type, pos, distance, value));
	}

	public <T> void removeRegionTicket(TicketType<T> type, ChunkPos pos, int distance, T value, boolean forceTicks) {
		tickets.remove(new Ticket(type, pos, distance, value));
	}

	public Set<Ticket> getTickets() {
		return Set.copyOf(tickets);
	}

	public void unloadUnticketed() {
		// Only a ticket's own chunk stays loaded, since distance and forceTicks are ignored. In
		// the game, a region ticket also keeps the chunks within its radius loaded.
		loaded.keySet().removeIf(key -> tickets.stream().noneMatch(ticket -> ticket.pos().toLong() == key));
	}

	public record Ticket(TicketType<?> type, ChunkPos pos, int distance, Object value) {
	}
}
