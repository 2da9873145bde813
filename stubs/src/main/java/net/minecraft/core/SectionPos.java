// Stand-in for the host: block to chunk-section coordinates.
package net.minecraft.core;

public final class SectionPos {
	private SectionPos() {
	}

	public static int blockToSectionCoord(int blockCoord) {
		return blockCoord >> 4;
	}
}
