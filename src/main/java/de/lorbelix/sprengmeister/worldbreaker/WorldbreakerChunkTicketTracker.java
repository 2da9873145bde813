/*
 * Remembers the single chunk that a job currently holds a ticket for. When the job moves, it
 * reports which ticket to drop and which to take, so a tracker never accounts for more than one
 * chunk at a time.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import org.jetbrains.annotations.Nullable;

public final class WorldbreakerChunkTicketTracker {
    private @Nullable ChunkKey current;

    public Transition moveTo(int chunkX, int chunkZ) {
        if (current != null && current.x() == chunkX && current.z() == chunkZ) {
            // If the chunk is the same as before, both fields are null and no ticket is touched.
            return new Transition(null, null);
        }

        ChunkKey previous = current;
        current = new ChunkKey(chunkX, chunkZ);
        return new Transition(previous, current);
    }

    public @Nullable ChunkKey clear() {
        ChunkKey previous = current;
        current = null;
        return previous;
    }

    public record ChunkKey(int x, int z) {
    }

    public record Transition(@Nullable ChunkKey release, @Nullable ChunkKey acquire) {
    }
}
