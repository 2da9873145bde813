/*
 * Carries the full list of worldbreaker jobs from server to client, and the client replaces its
 * known set with it instead of updating one entry. On the wire this is a count followed by that
 * many status records, each in the status payload's own format.
 */
package de.lorbelix.sprengmeister.network.payload;

import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerClientRuntime;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record WorldbreakerJobSyncPayload(List<WorldbreakerJobStatusPayload> jobs)
		implements CustomPacketPayload {
	public static final Type<WorldbreakerJobSyncPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("sprengmeister", "worldbreaker_sync"));

	public static final StreamCodec<ByteBuf, WorldbreakerJobSyncPayload> STREAM_CODEC =
			StreamCodec.of(WorldbreakerJobSyncPayload::encodeSync,
					WorldbreakerJobSyncPayload::decodeSync);

	@Override
	public Type<WorldbreakerJobSyncPayload> type() {
		return TYPE;
	}

	public static void handleClient(final WorldbreakerJobSyncPayload payload,
			final IPayloadContext context) {
		context.enqueueWork(() -> WorldbreakerClientRuntime.replace(payload.jobs()));
	}

	private static WorldbreakerJobSyncPayload decodeSync(final ByteBuf buffer) {
		// The count comes first. For two jobs, the buffer holds the varint 2 followed by two
		// status records back to back.
		final int size = ByteBufCodecs.VAR_INT.decode(buffer);
		final List<WorldbreakerJobStatusPayload> jobs = new ArrayList<>(size);
		for (int index = 0; index < size; index++) {
			jobs.add(WorldbreakerJobStatusPayload.STREAM_CODEC.decode(buffer));
		}
		return new WorldbreakerJobSyncPayload(jobs);
	}

	private static void encodeSync(final ByteBuf buffer, final WorldbreakerJobSyncPayload payload) {
		// The size written here drives the decode loop, so it must match the number of records
		// that follow.
		ByteBufCodecs.VAR_INT.encode(buffer, payload.jobs().size());
		for (final WorldbreakerJobStatusPayload job : payload.jobs()) {
			WorldbreakerJobStatusPayload.STREAM_CODEC.encode(buffer, job);
		}
	}
}
