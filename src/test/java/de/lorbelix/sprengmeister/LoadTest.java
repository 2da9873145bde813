/*
 * Starts one host and checks what loading the mod set up: the registry entries, the three config
 * types, the payload ids in each direction and the Worldbreaker subcommands.
 */
package de.lorbelix.sprengmeister;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.mojang.brigadier.builder.ArgumentBuilder;

import de.lorbelix.sprengmeister.registry.SmCreativeTabs;
import de.lorbelix.sprengmeister.registry.SmDataComponents;
import de.lorbelix.sprengmeister.registry.SmItems;
import de.lorbelix.sprengmeister.registry.SmMenus;

import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class LoadTest {
	/**
	 * Builds ids in the mod's namespace.
	 */
	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("sprengmeister", path);
	}

	@Test
	void loadingRegistersEntriesConfigsPayloadsAndCommands() {
		try (TestHost host = new TestHost()) {
			// assertSame shows that each holder resolves to the very object in the built-in
			// registry, not to an equal copy.
			assertSame(SmItems.WORLDBREAKER.get(), BuiltInRegistries.ITEM.get(id("worldbreaker")));
			assertSame(SmDataComponents.WORLDBREAKER_SETTINGS.get(), BuiltInRegistries.DATA_COMPONENT_TYPE.get(id("worldbreaker_settings")));
			assertSame(SmMenus.WORLDBREAKER.get(), BuiltInRegistries.MENU.get(id("worldbreaker")));
			assertSame(SmCreativeTabs.MAIN.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(id("main")));
			// The key sets must match exactly, so a missing or extra config type or payload fails.
			assertEquals(Set.of(ModConfig.Type.COMMON, ModConfig.Type.SERVER, ModConfig.Type.CLIENT), TestHost.MOD.getConfigs().keySet());
			// Exactly one payload goes to the server, and two go to the client.
			assertEquals(Set.of(id("worldbreaker_settings")), PayloadRegistrar.TO_SERVER.keySet());
			assertEquals(Set.of(id("worldbreaker_status"), id("worldbreaker_sync")), PayloadRegistrar.TO_CLIENT.keySet());

			// Walks from the dispatcher root to sprengmeister, then to worldbreaker.
			ArgumentBuilder<CommandSourceStack, ?> worldbreaker = host.server.getCommands().getDispatcher().getRoot()
					.getChild("sprengmeister").getChild("worldbreaker");
			for (String subcommand : new String[] {"list", "cancel", "cancelall", "resync"}) {
				// getChild gives null for a missing subcommand, and the message names it.
				assertNotNull(worldbreaker.getChild(subcommand), subcommand);
			}
		}
	}
}
