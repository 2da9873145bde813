/*
 * Backs the worldbreaker configuration screen with a menu that has no slots. It only remembers
 * which hand holds the item and reads that item's settings live from the player each time they are
 * needed. getSettings falls back to defaults when the held stack is not a worldbreaker or has no
 * settings component, and stillValid closes the menu once the item leaves that hand.
 */
package de.lorbelix.sprengmeister.menu;

import de.lorbelix.sprengmeister.registry.SmDataComponents;
import de.lorbelix.sprengmeister.registry.SmItems;
import de.lorbelix.sprengmeister.registry.SmMenus;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSettings;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public final class WorldbreakerMenu extends AbstractContainerMenu {
	private final Player player;
	private final InteractionHand hand;

	public WorldbreakerMenu(final int containerId, final Inventory inventory,
			final RegistryFriendlyByteBuf buffer) {
		// The hand enum must be the first value in the opening buffer, in the form the opening
		// side wrote it.
		this(containerId, inventory, buffer.readEnum(InteractionHand.class));
	}

	public WorldbreakerMenu(final int containerId, final Inventory inventory,
			final InteractionHand hand) {
		super(SmMenus.WORLDBREAKER.get(), containerId);
		this.player = inventory.player;
		this.hand = hand;
	}

	public InteractionHand getHand() {
		return hand;
	}

	public ItemStack getConfiguredStack() {
		// The stack is looked up on every call rather than stored, so it always reflects what is
		// in the hand right now.
		return player.getItemInHand(hand);
	}

	public WorldbreakerSettings getSettings() {
		final ItemStack stack = getConfiguredStack();
		if (!stack.is(SmItems.WORLDBREAKER.get())) {
			return WorldbreakerSettings.defaultSettings();
		}

		final WorldbreakerSettings settings = stack.get(SmDataComponents.WORLDBREAKER_SETTINGS.get());
		return settings != null ? settings : WorldbreakerSettings.defaultSettings();
	}

	@Override
	public ItemStack quickMoveStack(final Player player, final int index) {
		return ItemStack.EMPTY;
	}

	@Override
	public boolean stillValid(final Player player) {
		// Checking the same hand again means swapping or dropping the item ends the menu.
		return player.isAlive() && player.getItemInHand(hand).is(SmItems.WORLDBREAKER.get());
	}
}
