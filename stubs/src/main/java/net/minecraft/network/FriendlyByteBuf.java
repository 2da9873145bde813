// Stand-in for the host: a view of a byte buffer with the game's VarInt-based helpers.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
	public FriendlyByteBuf(ByteBuf source) {
		super(source);
	}

	public FriendlyByteBuf writeEnum(Enum<?> value) {
		ByteBufCodecs.VAR_INT.encode(this, value.ordinal());
		return this;
	}

	public <T extends Enum<T>> T readEnum(Class<T> type) {
		return type.getEnumConstants()[ByteBufCodecs.VAR_INT.decode(this)];
	}
}
