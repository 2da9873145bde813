/*
 * Sends a player's edited worldbreaker settings from client to server, together with the hand
 * holding the item. On the server, the handler runs on the main thread and checks that this hand
 * still holds a worldbreaker. It then stores the settings, clamped with the configured maximum
 * radius, as a data component and confirms with a message.
 */
package de.lorbelix.sprengmeister.network.payload;

import de.lorbelix.sprengmeister.config.SmServerConfig;
import de.lorbelix.sprengmeister.registry.SmDataComponents;
import de.lorbelix.sprengmeister.registry.SmItems;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSettings;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record WorldbreakerSettingsPayload(
		InteractionHand hand,
		WorldbreakerSettings settings) implements CustomPacketPayload {
	public static final Type<WorldbreakerSettingsPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("sprengmeister", "worldbreaker_settings"));

	public static final StreamCodec<ByteBuf, WorldbreakerSettingsPayload> STREAM_CODEC =
			StreamCodec.composite(
					ByteBufCodecs.VAR_INT, payload -> payload.hand().ordinal(),
					WorldbreakerSettings.STREAM_CODEC, WorldbreakerSettingsPayload::settings,
					(handIndex, settings) -> new WorldbreakerSettingsPayload(
							InteractionHand.values()[handIndex],
							settings));

	@Override
	public Type<WorldbreakerSettingsPayload> type() {
		return TYPE;
	}

	public static void handle(final WorldbreakerSettingsPayload payload,
			final IPayloadContext context) {
		context.enqueueWork(() -> {
			// Only server players are handled; any other context player ends the task without
			// changes.
			if (!(context.player() instanceof final ServerPlayer player)) {
				return;
			}

			final ItemStack stack = player.getItemInHand(payload.hand());
			// Nothing is written unless the named hand still holds a worldbreaker when the task
			// runs.
			if (!stack.is(SmItems.WORLDBREAKER.get())) {
				return;
			}

			stack.set(SmDataComponents.WORLDBREAKER_SETTINGS.get(),
					payload.settings().clamp(SmServerConfig.maxWorldbreakerRadius()));
			// Passing true shows the text in the action bar rather than in chat.
			player.displayClientMessage(
					Component.translatable("message.sprengmeister.worldbreaker_configured"), true);
		});
	}
}
