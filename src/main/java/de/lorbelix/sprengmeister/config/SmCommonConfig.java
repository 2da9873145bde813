/*
 * Defines the common config with two booleans, job chat announcements (on by default) and verbose
 * scheduler logging (off by default), each read through its own static accessor.
 */
package de.lorbelix.sprengmeister.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class SmCommonConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue ANNOUNCE_WORLD_BREAKER_JOBS = BUILDER
            .comment("Whether players should receive chat feedback when Worldbreaker jobs are queued or completed.")
            .define("worldbreaker.announceJobs", true);

    public static final ModConfigSpec.BooleanValue VERBOSE_WORLD_BREAKER_LOGGING = BUILDER
            .comment("Whether detailed Worldbreaker scheduler logs should be emitted.")
            .define("worldbreaker.verboseLogging", false);

    /**
     * Built only after both defines, because a value defined after build() would not be part of
     * the spec.
     */
    static final ModConfigSpec SPEC = BUILDER.build();

    private SmCommonConfig() {
    }

    public static boolean announceWorldbreakerJobs() {
        return ANNOUNCE_WORLD_BREAKER_JOBS.get();
    }

    public static boolean verboseWorldbreakerLogging() {
        return VERBOSE_WORLD_BREAKER_LOGGING.get();
    }
}
