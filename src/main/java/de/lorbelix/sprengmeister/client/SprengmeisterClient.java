/*
 * Client-only entry point, loaded only on the physical client next to the common one. It binds the
 * worldbreaker menu type to its screen and exposes NeoForge's generic configuration screen for
 * this mod. It also hooks the overlay's render and tick handlers and the logout handler onto the
 * game bus.
 */
package de.lorbelix.sprengmeister.client;

import de.lorbelix.sprengmeister.Sprengmeister;
import de.lorbelix.sprengmeister.client.overlay.WorldbreakerOverlay;
import de.lorbelix.sprengmeister.client.screen.WorldbreakerScreen;
import de.lorbelix.sprengmeister.registry.SmMenus;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = Sprengmeister.MOD_ID, dist = Dist.CLIENT)
public final class SprengmeisterClient {
    public SprengmeisterClient(IEventBus modEventBus, ModContainer container) {
        // Screen factories must be registered during RegisterMenuScreensEvent on the mod bus,
        // before any menu of this type is opened.
        modEventBus.addListener(SprengmeisterClient::registerScreens);
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        NeoForge.EVENT_BUS.addListener(WorldbreakerOverlay::onRenderGui);
        NeoForge.EVENT_BUS.addListener(WorldbreakerOverlay::onClientTick);
        NeoForge.EVENT_BUS.addListener(SmClientEvents::onPlayerLoggingOut);
    }

    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Each time the server opens a worldbreaker menu, the client builds a new
        // WorldbreakerScreen for it.
        event.register(SmMenus.WORLDBREAKER.get(), (menu, inventory, title) -> new WorldbreakerScreen(menu, inventory, title));
    }
}
