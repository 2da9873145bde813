/*
 * Defines the server config for Worldbreaker: the default and maximum radius, per-tick and
 * per-job-slice budgets for block operations and chunk loads, a per-player active-job cap, the
 * status update interval, and protection settings. Each value is declared with its key, its
 * default and, for integers, an allowed range. Every static accessor returns the current value
 * from the loaded config. The two list settings are raw comma-separated strings that callers must
 * split themselves.
 */
package de.lorbelix.sprengmeister.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class SmServerConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Defaults to 8 and is limited to 1 through 512, the same range as the maximum radius.
     */
    public static final ModConfigSpec.IntValue DEFAULT_WORLD_BREAKER_RADIUS = BUILDER
            .comment("Default radius assigned to new Worldbreaker item stacks.")
            .defineInRange("worldbreaker.defaultRadius", 8, 1, 512);

    public static final ModConfigSpec.IntValue MAX_WORLD_BREAKER_RADIUS = BUILDER
            .comment("Maximum configurable Worldbreaker radius.")
            .defineInRange("worldbreaker.maxRadius", 512, 1, 512);

    /**
     * With the defaults, the 4096 operations allowed per tick equal four full job slices of 1024
     * operations.
     */
    public static final ModConfigSpec.IntValue WORLD_BREAKER_OPERATIONS_PER_TICK = BUILDER
            .comment("Maximum candidate block operations processed per server tick across one dimension.")
            .defineInRange("worldbreaker.operationsPerTick", 4096, 64, 131072);

    /**
     * The range includes 0, unlike the operation budgets, whose minimums are 64 per tick and 16
     * per slice.
     */
    public static final ModConfigSpec.IntValue WORLD_BREAKER_CHUNK_LOADS_PER_TICK = BUILDER
            .comment("Maximum chunk loads initiated by Worldbreaker processing per server tick.")
            .defineInRange("worldbreaker.chunkLoadsPerTick", 2, 0, 32);

    public static final ModConfigSpec.IntValue WORLD_BREAKER_OPERATIONS_PER_JOB_SLICE = BUILDER
            .comment("Maximum candidate block operations a single Worldbreaker job may consume before yielding to the next queued job.")
            .defineInRange("worldbreaker.operationsPerJobSlice", 1024, 16, 131072);

    public static final ModConfigSpec.IntValue WORLD_BREAKER_CHUNK_LOADS_PER_JOB_SLICE = BUILDER
            .comment("Maximum chunk loads a single Worldbreaker job may initiate before yielding to the next queued job.")
            .defineInRange("worldbreaker.chunkLoadsPerJobSlice", 1, 0, 32);

    /**
     * Ranges from 1 to 16 with a default of 1, so by default each player has at most one active
     * job.
     */
    public static final ModConfigSpec.IntValue WORLD_BREAKER_MAX_ACTIVE_JOBS_PER_PLAYER = BUILDER
            .comment("Maximum simultaneously active Worldbreaker jobs per player.")
            .defineInRange("worldbreaker.maxActiveJobsPerPlayer", 1, 1, 16);

    /**
     * At the default of 20 ticks and the server's 20 ticks per second, owners get about one update
     * per second; the range spans 5 to 200 ticks.
     */
    public static final ModConfigSpec.IntValue WORLD_BREAKER_STATUS_INTERVAL_TICKS = BUILDER
            .comment("How often active Worldbreaker jobs push status updates to their owner.")
            .defineInRange("worldbreaker.statusIntervalTicks", 20, 5, 200);

    public static final ModConfigSpec.BooleanValue WORLD_BREAKER_PROTECT_BLOCK_ENTITIES = BUILDER
            .comment("Whether blocks with block entities should always be protected from Worldbreaker processing.")
            .define("worldbreaker.protectBlockEntities", true);

    /**
     * Empty by default, and the accessor returns the raw string without splitting it or validating
     * the ids.
     */
    public static final ModConfigSpec.ConfigValue<String> WORLD_BREAKER_DISABLED_DIMENSIONS = BUILDER
            .comment("Comma-separated dimension ids in which Worldbreaker jobs may not start, for example minecraft:the_end.")
            .define("worldbreaker.disabledDimensions", "");

    public static final ModConfigSpec.ConfigValue<String> WORLD_BREAKER_PROTECTED_BLOCKS = BUILDER
            .comment("Comma-separated block ids that Worldbreaker must never remove in addition to the built-in immune tag.")
            .define("worldbreaker.protectedBlocks", "");

    static final ModConfigSpec SPEC = BUILDER.build();

    private SmServerConfig() {
    }

    public static int defaultWorldbreakerRadius() {
        return DEFAULT_WORLD_BREAKER_RADIUS.get();
    }

    public static int maxWorldbreakerRadius() {
        return MAX_WORLD_BREAKER_RADIUS.get();
    }

    public static int worldbreakerOperationsPerTick() {
        return WORLD_BREAKER_OPERATIONS_PER_TICK.get();
    }

    public static int worldbreakerChunkLoadsPerTick() {
        return WORLD_BREAKER_CHUNK_LOADS_PER_TICK.get();
    }

    public static int worldbreakerOperationsPerJobSlice() {
        return WORLD_BREAKER_OPERATIONS_PER_JOB_SLICE.get();
    }

    public static int worldbreakerChunkLoadsPerJobSlice() {
        return WORLD_BREAKER_CHUNK_LOADS_PER_JOB_SLICE.get();
    }

    public static int maxActiveJobsPerPlayer() {
        return WORLD_BREAKER_MAX_ACTIVE_JOBS_PER_PLAYER.get();
    }

    public static int worldbreakerStatusIntervalTicks() {
        return WORLD_BREAKER_STATUS_INTERVAL_TICKS.get();
    }

    public static boolean protectWorldbreakerBlockEntities() {
        return WORLD_BREAKER_PROTECT_BLOCK_ENTITIES.get();
    }

    public static String worldbreakerDisabledDimensions() {
        return WORLD_BREAKER_DISABLED_DIMENSIONS.get();
    }

    public static String worldbreakerProtectedBlocks() {
        return WORLD_BREAKER_PROTECTED_BLOCKS.get();
    }
}
