// Stand-in for the host: a chunk column's coordinates.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
	public long toLong() {
		return asLong(x, z);
	}

	public static long asLong(int x, int z) {
		return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
	}
}
