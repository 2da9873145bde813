/*
 * Computes the axis-aligned box that a worldbreaker job scans around an origin, with the vertical
 * span clamped to the level's build height. It also records the chunk columns the box spans and
 * the box's total block count. The per-chunk helpers clip the box to one 16-block-wide chunk
 * column, so a job can walk it column by column.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;

public record WorldbreakerBounds(
        int minX,
        int maxX,
        int minY,
        int maxY,
        int minZ,
        int maxZ,
        int minChunkX,
        int maxChunkX,
        int minChunkZ,
        int maxChunkZ,
        long totalCandidatePositions
) {
    public static WorldbreakerBounds around(ServerLevel level, BlockPos origin, int radius) {
        int minX = origin.getX() - radius;
        int maxX = origin.getX() + radius;
        // Only Y is clamped, because horizontal coordinates have no build limit. For example, with
        // a build range of -64 to 320, origin Y 300 and radius 40 give maxY = clamp(340, -64, 319)
        // = 319.
        int minY = Mth.clamp(origin.getY() - radius, level.getMinBuildHeight(), level.getMaxBuildHeight() - 1);
        int maxY = Mth.clamp(origin.getY() + radius, level.getMinBuildHeight(), level.getMaxBuildHeight() - 1);
        int minZ = origin.getZ() - radius;
        int maxZ = origin.getZ() + radius;
        // The first factor is cast to long, so the whole product of the three spans is computed in
        // long arithmetic.
        long totalCandidatePositions = (long) (maxX - minX + 1) * (maxY - minY + 1) * (maxZ - minZ + 1);
        return new WorldbreakerBounds(
                minX,
                maxX,
                minY,
                maxY,
                minZ,
                maxZ,
                SectionPos.blockToSectionCoord(minX),
                SectionPos.blockToSectionCoord(maxX),
                SectionPos.blockToSectionCoord(minZ),
                SectionPos.blockToSectionCoord(maxZ),
                totalCandidatePositions
        );
    }

    /**
     * Clips the box to column chunkX, whose blocks run from chunkX*16 to chunkX*16+15. For
     * example, minX -10 and maxX 30 span chunks -1 to 1: column -1 covers -10..-1 and column 1
     * covers 16..30.
     */
    public int chunkMinX(int chunkX) {
        return Math.max(minX, chunkX << 4);
    }

    public int chunkMaxX(int chunkX) {
        return Math.min(maxX, (chunkX << 4) + 15);
    }

    public int chunkMinZ(int chunkZ) {
        return Math.max(minZ, chunkZ << 4);
    }

    public int chunkMaxZ(int chunkZ) {
        return Math.min(maxZ, (chunkZ << 4) + 15);
    }

    /**
     * This is the number of positions in one clipped column, over the full clamped height.
     */
    public long chunkVolume(int chunkX, int chunkZ) {
        long width = chunkMaxX(chunkX) - chunkMinX(chunkX) + 1L;
        long depth = chunkMaxZ(chunkZ) - chunkMinZ(chunkZ) + 1L;
        long height = maxY - minY + 1L;
        return width * depth * height;
    }
}
