/*
 * Implements the worldbreaker tool's interactions. Using it in the air opens a settings menu bound
 * to the hand that holds it. Using it on a block reads the stack's stored settings and asks the
 * worldbreaker service to queue a job at the clicked position, optionally announcing it in chat.
 * The tooltip shows the same stored settings, and readSettings supplies defaults when the stack
 * has none.
 */
package de.lorbelix.sprengmeister.item;

import de.lorbelix.sprengmeister.config.SmCommonConfig;
import de.lorbelix.sprengmeister.menu.WorldbreakerMenu;
import de.lorbelix.sprengmeister.registry.SmDataComponents;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerService;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSettings;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public final class WorldbreakerItem extends Item {
    public WorldbreakerItem(final Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(final Level level, final Player player, final InteractionHand usedHand) {
        // The menu is opened only on the server and only for a server player; the client side just
        // reports success.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            final MenuProvider provider = new SimpleMenuProvider(
                    (containerId, inventory, ignoredPlayer) -> new WorldbreakerMenu(containerId, inventory, usedHand),
                    Component.translatable("screen.sprengmeister.worldbreaker")
            );
            // The hand is written into the open-menu buffer so the client can build its copy of
            // the menu for the same hand. The server-side menu receives that hand through the
            // lambda.
            serverPlayer.openMenu(provider, buffer -> buffer.writeEnum(usedHand));
        }

        // sidedSuccess yields SUCCESS on the client and CONSUME on the server, and returns the
        // held stack unchanged.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(usedHand), level.isClientSide);
    }

    @Override
    public InteractionResult useOn(final UseOnContext context) {
        // This bails out on the client and whenever there is no server player, since getPlayer can
        // be null. It still returns SUCCESS and does nothing else.
        if (!(context.getLevel() instanceof ServerLevel serverLevel) || !(context.getPlayer() instanceof ServerPlayer player)) {
            return InteractionResult.SUCCESS;
        }

        final ItemStack stack = context.getItemInHand();
        final WorldbreakerSettings settings = readSettings(stack);
        // enqueueJob decides whether a job is queued. Only a true result can lead to the queued
        // message, which is also gated by the common config's announce setting.
        final boolean queued = WorldbreakerService.enqueueJob(serverLevel, player, context.getClickedPos(), settings);
        if (queued && SmCommonConfig.announceWorldbreakerJobs()) {
            player.displayClientMessage(
                    Component.translatable(
                            "message.sprengmeister.worldbreaker_queued",
                            settings.radius(),
                            settings.shape().displayName(),
                            context.getClickedPos().getX(),
                            context.getClickedPos().getY(),
                            context.getClickedPos().getZ()
                    ),
                    false
            );
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(
            final ItemStack stack,
            final Item.TooltipContext context,
            final List<Component> tooltipComponents,
            final TooltipFlag tooltipFlag
    ) {
        // Missing settings fall back to defaults, so even a fresh stack shows five lines: usage,
        // radius, shape, fluids and drops.
        final WorldbreakerSettings settings = readSettings(stack);
        tooltipComponents.add(Component.translatable("tooltip.sprengmeister.worldbreaker.usage").withStyle(ChatFormatting.DARK_AQUA));
        tooltipComponents.add(Component.translatable("tooltip.sprengmeister.worldbreaker.radius", settings.radius()).withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("tooltip.sprengmeister.worldbreaker.shape", settings.shape().displayName()).withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(
                Component.translatable(
                        "tooltip.sprengmeister.worldbreaker.affect_fluids",
                        settings.affectFluids() ? Component.translatable("bool.sprengmeister.enabled") : Component.translatable("bool.sprengmeister.disabled")
                ).withStyle(ChatFormatting.GRAY)
        );
        tooltipComponents.add(
                Component.translatable(
                        "tooltip.sprengmeister.worldbreaker.drop_items",
                        settings.dropItems() ? Component.translatable("bool.sprengmeister.enabled") : Component.translatable("bool.sprengmeister.disabled")
                ).withStyle(ChatFormatting.GRAY)
        );
    }

    public static WorldbreakerSettings readSettings(final ItemStack stack) {
        // A stack without the settings data component yields null here. That null is replaced by
        // the default settings, so callers never receive null.
        final WorldbreakerSettings settings = stack.get(SmDataComponents.WORLDBREAKER_SETTINGS.get());
        return settings != null ? settings : WorldbreakerSettings.defaultSettings();
    }
}
