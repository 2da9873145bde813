/*
 * Registers the common, server and client specs with the mod container; NeoForge loads the server
 * config per world and the client config only on clients.
 */
package de.lorbelix.sprengmeister.config;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public final class SmConfig {
    private SmConfig() {
    }

    public static void register(ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, SmCommonConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.SERVER, SmServerConfig.SPEC);
        modContainer.registerConfig(ModConfig.Type.CLIENT, SmClientConfig.SPEC);
    }
}
