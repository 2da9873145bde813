// Stand-in for the host: the players on a server. Joining reads a player's saved inventory; leaving
// saves it and disconnects the local client when it was theirs.
package net.minecraft.server.players;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private static final int OFFHAND_SLOT = 40;
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public void placeNewPlayer(ServerPlayer player) {
		JsonArray saved = server.getWorld().players.get(player.getUUID());
		if (saved != null) {
			Inventory inventory = player.getInventory();
			for (JsonElement element : saved) {
				int slot = element.getAsJsonObject().get("slot").getAsInt();
				ItemStack stack = ItemStack.parse(element.getAsJsonObject().getAsJsonObject("item"));
				if (slot == OFFHAND_SLOT) {
					inventory.offhand.set(0, stack);
				} else {
					inventory.items.set(slot, stack);
				}
			}
		}
		players.add(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void remove(ServerPlayer player) {
		JsonArray saved = new JsonArray();
		Inventory inventory = player.getInventory();
		for (int slot = 0; slot < inventory.items.size(); slot++) {
			save(saved, slot, inventory.items.get(slot));
		}
		save(saved, OFFHAND_SLOT, inventory.offhand.get(0));
		server.getWorld().players.put(player.getUUID(), saved);
		players.remove(player);
		if (Minecraft.getInstance().getConnectedPlayer() == player) {
			Minecraft.getInstance().disconnect();
		}
	}

	private static void save(JsonArray saved, int slot, ItemStack stack) {
		if (!stack.isEmpty()) {
			JsonObject entry = new JsonObject();
			entry.addProperty("slot", slot);
			entry.add("item", stack.save());
			saved.add(entry);
		}
	}

	public ServerPlayer respawn(ServerPlayer player) {
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
		// The same player object comes back here. The game's respawn builds a new ServerPlayer
		// copied from the old one, so references to the old one go stale.
		return player;
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public ServerPlayer getPlayer(UUID id) {
		return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
	}

	public ServerPlayer getPlayerByName(String name) {
		return players.stream().filter(player -> player.getGameProfile().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public void tick() {
		for (ServerPlayer player : players) {
			if (player.containerMenu != null && !player.containerMenu.stillValid(player)) {
				player.closeContainer();
			}
		}
	}
}
