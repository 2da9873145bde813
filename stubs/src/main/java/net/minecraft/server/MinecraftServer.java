// Stand-in for the host: a server over a World that outlives it, so a new server on the same World
// finds its blocks and saved data. stop() logs the players out, saves, then posts ServerStoppedEvent.
package net.minecraft.server;

import com.google.gson.JsonArray;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

public class MinecraftServer {
	private final World world;
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final Commands commands = new Commands();

	public MinecraftServer(World world) {
		this.world = world;
		for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, Level.END)) {
			levels.put(dimension, new ServerLevel(this, dimension,
					world.chunks.computeIfAbsent(dimension, key -> new HashMap<>()),
					world.savedData.computeIfAbsent(dimension, key -> new HashMap<>())));
		}
	}

	public void start() {
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
	}

	public void tick() {
		levels.values().forEach(ServerLevel::tick);
		playerList.tick();
		levels.values().forEach(level -> level.getChunkSource().unloadUnticketed());
	}

	public void stop() {
		List.copyOf(playerList.getPlayers()).forEach(playerList::remove);
		levels.values().forEach(level -> level.getDataStorage().save());
		NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
	}

	public World getWorld() {
		return world;
	}

	public ServerLevel overworld() {
		return levels.get(Level.OVERWORLD);
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Commands getCommands() {
		return commands;
	}

	/** The console: permission level 4, no entity. */
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, null, 4);
	}

	/** What a world keeps between servers: chunks, saved data, and players' inventories. */
	public static final class World {
		public final Map<ResourceKey<Level>, Map<Long, LevelChunk>> chunks = new HashMap<>();
		public final Map<ResourceKey<Level>, Map<String, CompoundTag>> savedData = new HashMap<>();
		public final Map<UUID, JsonArray> players = new HashMap<>();
	}
}
