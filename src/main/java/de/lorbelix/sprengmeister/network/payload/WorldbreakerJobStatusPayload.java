/*
 * Describes one worldbreaker job's progress and encodes it field by field for the network. On the
 * client, the decoded record is queued onto the main thread and handed to the client runtime. The
 * sync payload reuses this codec for every entry of its list.
 */
package de.lorbelix.sprengmeister.network.payload;

import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerClientRuntime;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record WorldbreakerJobStatusPayload(
		UUID jobId,
		long scannedBlocks,
		long totalBlocks,
		long removedBlocks,
		int radius,
		String shapeName,
		int originX,
		int originY,
		int originZ,
		boolean finished) implements CustomPacketPayload {
	public static final Type<WorldbreakerJobStatusPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("sprengmeister", "worldbreaker_status"));

	/**
	 * The encoder and decoder must handle the fields in exactly the same order, so any new field
	 * has to be added to both at the same position.
	 */
	public static final StreamCodec<ByteBuf, WorldbreakerJobStatusPayload> STREAM_CODEC =
			StreamCodec.of(WorldbreakerJobStatusPayload::encodeStatus,
					WorldbreakerJobStatusPayload::decodeStatus);

	@Override
	public Type<WorldbreakerJobStatusPayload> type() {
		return TYPE;
	}

	public static void handleClient(final WorldbreakerJobStatusPayload payload,
			final IPayloadContext context) {
		// enqueueWork defers the update to the client main thread instead of running it on the
		// network thread.
		context.enqueueWork(() -> WorldbreakerClientRuntime.accept(payload));
	}

	private static WorldbreakerJobStatusPayload decodeStatus(final ByteBuf buffer) {
		// The job id is read as text and parsed back with UUID.fromString.
		return new WorldbreakerJobStatusPayload(
				UUID.fromString(ByteBufCodecs.STRING_UTF8.decode(buffer)),
				ByteBufCodecs.VAR_LONG.decode(buffer),
				ByteBufCodecs.VAR_LONG.decode(buffer),
				ByteBufCodecs.VAR_LONG.decode(buffer),
				ByteBufCodecs.VAR_INT.decode(buffer),
				ByteBufCodecs.STRING_UTF8.decode(buffer),
				ByteBufCodecs.VAR_INT.decode(buffer),
				ByteBufCodecs.VAR_INT.decode(buffer),
				ByteBufCodecs.VAR_INT.decode(buffer),
				ByteBufCodecs.BOOL.decode(buffer));
	}

	private static void encodeStatus(final ByteBuf buffer,
			final WorldbreakerJobStatusPayload payload) {
		// The UUID is written in its text form, 36 characters plus a length prefix, rather than as
		// two longs.
		ByteBufCodecs.STRING_UTF8.encode(buffer, payload.jobId().toString());
		ByteBufCodecs.VAR_LONG.encode(buffer, payload.scannedBlocks());
		ByteBufCodecs.VAR_LONG.encode(buffer, payload.totalBlocks());
		ByteBufCodecs.VAR_LONG.encode(buffer, payload.removedBlocks());
		ByteBufCodecs.VAR_INT.encode(buffer, payload.radius());
		ByteBufCodecs.STRING_UTF8.encode(buffer, payload.shapeName());
		// Coordinates use variable-length ints: a value like 64 fits in one byte, while a negative
		// Y such as -40 takes five bytes.
		ByteBufCodecs.VAR_INT.encode(buffer, payload.originX());
		ByteBufCodecs.VAR_INT.encode(buffer, payload.originY());
		ByteBufCodecs.VAR_INT.encode(buffer, payload.originZ());
		ByteBufCodecs.BOOL.encode(buffer, payload.finished());
	}
}
