/*
 * Caps per-slice work on block operations and chunk loads using server config values, cutting any
 * remaining amount down to those caps.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import de.lorbelix.sprengmeister.config.SmServerConfig;

public record WorldbreakerSchedulingPolicy(int operationsPerJobSlice, int chunkLoadsPerJobSlice) {
    public static WorldbreakerSchedulingPolicy fromConfig() {
        return new WorldbreakerSchedulingPolicy(
                SmServerConfig.worldbreakerOperationsPerJobSlice(),
                SmServerConfig.worldbreakerChunkLoadsPerJobSlice());
    }

    public int sliceOperations(int remainingOperations) {
        // A negative remainder gives 0; with a cap of 128, 500 remaining gives 128 and 40 gives
        // 40.
        return Math.min(Math.max(remainingOperations, 0), operationsPerJobSlice);
    }

    public int sliceChunkLoads(int remainingChunkLoads) {
        return Math.min(Math.max(remainingChunkLoads, 0), chunkLoadsPerJobSlice);
    }
}
