// Stand-in for the host: keeps each payload type's codec and handler, per direction.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class PayloadRegistrar {
	public static final Map<ResourceLocation, Registration<?>> TO_SERVER = new HashMap<>();
	public static final Map<ResourceLocation, Registration<?>> TO_CLIENT = new HashMap<>();

	/** One version for all of a mod's payloads; the stand-in has no remote side to compare it with. */
	public PayloadRegistrar(String version) {
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(TO_SERVER, type, codec, handler);
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(TO_CLIENT, type, codec, handler);
	}

	private <T extends CustomPacketPayload> PayloadRegistrar add(Map<ResourceLocation, Registration<?>> direction,
			CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		// Registration is accepted at any time here; NeoForge rejects payloads registered after
		// its registration phase.
		if (direction.putIfAbsent(type.id(), new Registration<>(codec, handler)) != null) {
			throw new IllegalStateException("Payload " + type.id() + " is already registered");
		}
		return this;
	}

	public record Registration<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}
}
