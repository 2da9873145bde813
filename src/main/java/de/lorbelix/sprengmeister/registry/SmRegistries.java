/*
 * Attaches each of the mod's deferred registers to the mod event bus in one call: data components,
 * items, menus, then creative tabs.
 */
package de.lorbelix.sprengmeister.registry;

import net.neoforged.bus.api.IEventBus;

public final class SmRegistries {
    private SmRegistries() {
    }

    public static void register(IEventBus modEventBus) {
        SmDataComponents.register(modEventBus);
        SmItems.register(modEventBus);
        SmMenus.register(modEventBus);
        SmCreativeTabs.register(modEventBus);
    }
}
