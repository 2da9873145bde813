/*
 * Entry point loaded by NeoForge on both client and server. Its constructor registers content and
 * config, then adds listeners for data generation and network payloads on the mod event bus. It
 * also adds the worldbreaker service's level-tick, server-stop and player login, dimension-change
 * and respawn handlers, plus command registration, on the game-wide NeoForge bus.
 */
package de.lorbelix.sprengmeister;

import com.mojang.logging.LogUtils;

import de.lorbelix.sprengmeister.command.WorldbreakerCommands;
import de.lorbelix.sprengmeister.config.SmConfig;
import de.lorbelix.sprengmeister.data.SmDataGenerators;
import de.lorbelix.sprengmeister.network.SmNetwork;
import de.lorbelix.sprengmeister.registry.SmRegistries;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerService;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

@Mod(Sprengmeister.MOD_ID)
public final class Sprengmeister {
    /**
     * Also used by the client entry point's annotation, so both constructors are tied to the same
     * mod.
     */
    public static final String MOD_ID = "sprengmeister";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Sprengmeister(IEventBus modEventBus, ModContainer modContainer) {
        SmRegistries.register(modEventBus);
        SmConfig.register(modContainer);

        // Data generation and payload registration are mod-lifecycle events, so they are
        // subscribed on the mod bus rather than on NeoForge.EVENT_BUS.
        modEventBus.addListener(SmDataGenerators::onGatherData);
        modEventBus.addListener(SmNetwork::register);

        NeoForge.EVENT_BUS.addListener(WorldbreakerService::onLevelTick);
        NeoForge.EVENT_BUS.addListener(WorldbreakerService::onServerStopped);
        NeoForge.EVENT_BUS.addListener(WorldbreakerService::onPlayerLoggedIn);
        NeoForge.EVENT_BUS.addListener(WorldbreakerService::onPlayerChangedDimension);
        NeoForge.EVENT_BUS.addListener(WorldbreakerService::onPlayerRespawn);
        // The parameter type is written out because addListener works out which event to subscribe
        // to from the consumer's parameter type.
        NeoForge.EVENT_BUS.addListener((RegisterCommandsEvent event) -> WorldbreakerCommands.register(event.getDispatcher()));
    }
}
