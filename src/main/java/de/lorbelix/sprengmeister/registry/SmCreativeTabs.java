/*
 * Registers one creative inventory tab in the sprengmeister namespace that lists the worldbreaker
 * item and uses it as its icon. The tab exists only after register has attached the deferred
 * register to the mod event bus.
 */
package de.lorbelix.sprengmeister.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class SmCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "sprengmeister");

    /**
     * The icon and display lambdas run lazily, after items exist, so get on the item holder
     * resolves there. withTabsBefore places this tab after the tools and utilities tab.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN = CREATIVE_TABS.register("main", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.sprengmeister.main"))
            .withTabsBefore(CreativeModeTabs.TOOLS_AND_UTILITIES)
            .icon(() -> SmItems.WORLDBREAKER.get().getDefaultInstance())
            .displayItems((parameters, output) -> output.accept(SmItems.WORLDBREAKER.get()))
            .build());

    private SmCreativeTabs() {
    }

    public static void register(IEventBus modEventBus) {
        CREATIVE_TABS.register(modEventBus);
    }
}
