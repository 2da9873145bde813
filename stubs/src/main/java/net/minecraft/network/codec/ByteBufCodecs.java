// Stand-in for the host: VarInt, VarLong, UTF-8 string and boolean codecs in the game's wire form.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class ByteBufCodecs {
	public static final StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(ByteBufCodecs::writeVarLong, ByteBufCodecs::readVarLong);
	public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(
			(buffer, value) -> writeVarLong(buffer, value & 0xFFFFFFFFL),
			buffer -> (int) readVarLong(buffer, 5));
	public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	/**
	 * No length limit is checked here. The game's STRING_UTF8 caps a string at 32767 characters
	 * and throws when writing or reading a longer one.
	 */
	public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, value) -> {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		VAR_INT.encode(buffer, bytes.length);
		buffer.writeBytes(bytes);
	}, buffer -> {
		int length = VAR_INT.decode(buffer);
		if (length < 0 || length > buffer.readableBytes()) {
			throw new IllegalStateException("String length " + length + " exceeds the readable bytes");
		}
		byte[] bytes = new byte[length];
		buffer.readBytes(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	});

	private ByteBufCodecs() {
	}

	/** Seven bits a byte, low first, the high bit set on every byte but the last. */
	private static void writeVarLong(ByteBuf buffer, long value) {
		while ((value & ~0x7FL) != 0L) {
			buffer.writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buffer.writeByte((int) value);
	}

	private static long readVarLong(ByteBuf buffer) {
		return readVarLong(buffer, 10);
	}

	private static long readVarLong(ByteBuf buffer, int maxBytes) {
		long value = 0L;
		for (int index = 0; index < maxBytes; index++) {
			byte next = buffer.readByte();
			value |= (long) (next & 0x7F) << (index * 7);
			if ((next & 0x80) == 0) {
				return value;
			}
		}
		throw new IllegalStateException("Variable-length number runs past " + maxBytes + " bytes");
	}
}
