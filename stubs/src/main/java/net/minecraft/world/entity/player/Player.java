// Stand-in for the host: a player. The local client's player shares its server player's inventory.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
	private final GameProfile gameProfile;
	private final Inventory inventory;
	public AbstractContainerMenu containerMenu;

	public Player(Level level, GameProfile gameProfile, Inventory inventory) {
		super(level, gameProfile.getId());
		this.gameProfile = gameProfile;
		// Given null, a new Inventory is made here. The game's Player takes no inventory argument
		// and always builds its own.
		this.inventory = inventory != null ? inventory : new Inventory(this);
	}

	public GameProfile getGameProfile() {
		return gameProfile;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		if (hand == InteractionHand.MAIN_HAND) {
			inventory.items.set(inventory.selected, stack);
		} else {
			inventory.offhand.set(0, stack);
		}
	}
}
