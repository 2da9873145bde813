// Stand-in for the host: the local client's connection. A payload is encoded through its type's
// codec, decoded and handed to the handler registered for that direction.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	private PacketDistributor() {
	}

	public static void sendToServer(CustomPacketPayload payload) {
		ServerPlayer player = Minecraft.getInstance().getConnectedPlayer();
		if (player == null) {
			throw new IllegalStateException("The client is not connected to a server");
		}
		deliver(PayloadRegistrar.TO_SERVER, payload, player);
	}

	/** Only the player the local client is connected to has a client that receives it. */
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		Minecraft client = Minecraft.getInstance();
		if (client.getConnectedPlayer() == player && client.player != null) {
			deliver(PayloadRegistrar.TO_CLIENT, payload, client.player);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> void deliver(Map<ResourceLocation, PayloadRegistrar.Registration<?>> direction, CustomPacketPayload payload, Player receiver) {
		PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) direction.get(payload.type().id());
		if (registration == null) {
			throw new IllegalStateException("No handler registered for payload " + payload.type().id() + " in that direction");
		}
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
		registration.codec().encode(buffer, (T) payload);
		T received = registration.codec().decode(buffer);
		if (buffer.isReadable()) {
			throw new IllegalStateException("Payload " + payload.type().id() + " left " + buffer.readableBytes() + " bytes unread");
		}
		registration.handler().handle(received, () -> receiver);
	}
}
