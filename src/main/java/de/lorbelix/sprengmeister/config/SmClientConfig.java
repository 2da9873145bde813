/*
 * Defines the client config with one boolean, on by default, that controls whether the
 * Worldbreaker HUD overlay is drawn; SPEC is built after the value is defined and is registered by
 * SmConfig.
 */
package de.lorbelix.sprengmeister.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class SmClientConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.BooleanValue SHOW_WORLD_BREAKER_OVERLAY = BUILDER
            .comment("Whether the Worldbreaker HUD overlay should be rendered while jobs are active.")
            .define("worldbreaker.showOverlay", true);

    static final ModConfigSpec SPEC = BUILDER.build();

    private SmClientConfig() {
    }

    public static boolean showWorldbreakerOverlay() {
        return SHOW_WORLD_BREAKER_OVERLAY.get();
    }
}
