/*
 * Declares the item data component that stores a worldbreaker's settings on its stack, and
 * registers it once the mod bus is supplied.
 */
package de.lorbelix.sprengmeister.registry;

import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSettings;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class SmDataComponents {
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "sprengmeister");

    /**
     * The codec saves the settings with the stack, the stream codec sends them to clients, and
     * cacheEncoding reuses the encoded form of an unchanged value instead of encoding it again.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<WorldbreakerSettings>> WORLDBREAKER_SETTINGS =
            DATA_COMPONENTS.registerComponentType("worldbreaker_settings", builder -> builder
                    .persistent(WorldbreakerSettings.CODEC)
                    .networkSynchronized(WorldbreakerSettings.STREAM_CODEC)
                    .cacheEncoding());

    private SmDataComponents() {
    }

    public static void register(IEventBus modEventBus) {
        DATA_COMPONENTS.register(modEventBus);
    }
}
