/*
 * Client-side handler that clears the worldbreaker client runtime when the local player logs out
 * of a server.
 */
package de.lorbelix.sprengmeister.client;

import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerClientRuntime;

import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

public final class SmClientEvents {
    private SmClientEvents() {
    }

    public static void onPlayerLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        WorldbreakerClientRuntime.clear();
    }
}
