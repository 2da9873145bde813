/*
 * Registers the mod's three custom payloads under one protocol version. Settings edits travel from
 * client to server, while single job status updates and full job lists travel from server to
 * client. Each registration pairs a payload type with its codec and handler, and the version
 * string must match on both ends for the connection to use them.
 */
package de.lorbelix.sprengmeister.network;

import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobStatusPayload;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobSyncPayload;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerSettingsPayload;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class SmNetwork {
	private static final String PROTOCOL_VERSION = "1";

	private SmNetwork() {
	}

	public static void register(final RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
		registrar.playToServer(
				WorldbreakerSettingsPayload.TYPE,
				WorldbreakerSettingsPayload.STREAM_CODEC,
				WorldbreakerSettingsPayload::handle);
		registrar.playToClient(
				WorldbreakerJobStatusPayload.TYPE,
				WorldbreakerJobStatusPayload.STREAM_CODEC,
				WorldbreakerJobStatusPayload::handleClient);
		registrar.playToClient(
				WorldbreakerJobSyncPayload.TYPE,
				WorldbreakerJobSyncPayload.STREAM_CODEC,
				WorldbreakerJobSyncPayload::handleClient);
	}
}
