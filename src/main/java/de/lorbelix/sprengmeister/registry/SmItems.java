/*
 * Registers the worldbreaker item as an unstackable, epic-rarity item whose stacks start with the
 * default settings component.
 */
package de.lorbelix.sprengmeister.registry;

import de.lorbelix.sprengmeister.item.WorldbreakerItem;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSettings;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class SmItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("sprengmeister");

    /**
     * The supplier calls get on the settings component holder, so that component type must already
     * be registered when items are built. Each new stack carries defaultSettings until something
     * replaces the component.
     */
    public static final DeferredItem<WorldbreakerItem> WORLDBREAKER = ITEMS.register("worldbreaker", () -> new WorldbreakerItem(new Item.Properties()
            .stacksTo(1)
            .rarity(Rarity.EPIC)
            .component(SmDataComponents.WORLDBREAKER_SETTINGS.get(), WorldbreakerSettings.defaultSettings())));

    private SmItems() {
    }

    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
