/*
 * Harness for the tests. Loading the static MOD field loads the mod once per JVM. Each instance
 * starts a server on a World and joins one player, "Alex", with permission level 0 and the local
 * client connected. tick advances server and client together. close stops the server and resets
 * every config value, because the configs are static and shared by all tests.
 */
package de.lorbelix.sprengmeister;

import com.mojang.authlib.GameProfile;

import de.lorbelix.sprengmeister.registry.SmItems;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Plays the host for the tests: the mod loaded once per JVM as server and client, a started server
 * with the player "Alex" that the local client is connected to.
 */
final class TestHost implements AutoCloseable {
	/**
	 * Runs during class initialization, so the first use of TestHost in a JVM loads the mod, and
	 * it is loaded only once.
	 */
	static final ModContainer MOD = load();
	static final BlockPos GROUND = new BlockPos(8, LevelChunk.SURFACE_Y, 8);
	/**
	 * Kept so that a later host can be built on the same world and see what this one saved.
	 */
	final MinecraftServer.World world;
	final MinecraftServer server;
	final ServerPlayer player;

	TestHost() {
		this(new MinecraftServer.World());
	}

	TestHost(MinecraftServer.World world) {
		this.world = world;
		this.server = new MinecraftServer(world);
		server.start();
		this.player = join("Alex", 0, true);
	}

	private static ModContainer load() {
		ModLoader.load(Dist.CLIENT);
		return ModLoader.getContainer(Sprengmeister.MOD_ID);
	}

	/**
	 * The UUID comes from the name's bytes, so the same name gets the same UUID on every host and
	 * its saved player data is found again. Only a local player is connected to the Minecraft
	 * client; any other player exists on the server only.
	 */
	ServerPlayer join(String name, int permissionLevel, boolean local) {
		ServerPlayer joined = new ServerPlayer(server, server.overworld(),
				new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name), permissionLevel);
		joined.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(SmItems.WORLDBREAKER.get()));
		if (local) {
			Minecraft.getInstance().connect(joined);
		}
		server.getPlayerList().placeNewPlayer(joined);
		return joined;
	}

	static String lastChat(ServerPlayer player) {
		// On an empty chat list, the index -1 fails.
		return player.chat.get(player.chat.size() - 1);
	}

	void tick(int ticks) {
		for (int tick = 0; tick < ticks; tick++) {
			// Each tick runs the server first, then the client.
			server.tick();
			Minecraft.getInstance().tick();
		}
	}

	int command(ServerPlayer source, String line) {
		// The line keeps its leading slash. The result is the command's return value, run with the
		// player as source.
		return server.getCommands().performPrefixedCommand(source.createCommandSourceStack(), line);
	}

	/** Stops the server and puts every config value back to its default. */
	@Override
	public void close() {
		server.stop();
		MOD.getConfigs().values().forEach(spec -> spec.getValues().forEach(TestHost::reset));
	}

	private static <T> void reset(ModConfigSpec.ConfigValue<T> value) {
		// A generic helper, so that set takes the value's own type.
		value.set(value.getDefault());
	}
}
