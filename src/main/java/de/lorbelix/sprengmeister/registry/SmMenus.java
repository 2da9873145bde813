/*
 * Registers the worldbreaker menu type so that server and client can open the matching menu by its
 * registry id.
 */
package de.lorbelix.sprengmeister.registry;

import de.lorbelix.sprengmeister.menu.WorldbreakerMenu;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class SmMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(BuiltInRegistries.MENU, "sprengmeister");

    /**
     * IMenuTypeExtension.create builds the type from a factory that also receives a network
     * buffer. WorldbreakerMenu::new must therefore take a window id, the player inventory and that
     * buffer, which carries extra data from the server when the menu opens.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<WorldbreakerMenu>> WORLDBREAKER =
            MENUS.register("worldbreaker", () -> IMenuTypeExtension.create(WorldbreakerMenu::new));

    private SmMenus() {
    }

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
