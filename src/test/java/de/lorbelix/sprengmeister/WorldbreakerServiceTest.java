/*
 * Plays whole Worldbreaker jobs through TestHost: using the held item queues a job, server ticks
 * remove blocks, and the tests check the world, item drops, chat, the client status list and chunk
 * tickets. Helpers put settings on the held item, record block states in a cube and tick until the
 * completion message. Config values are set before the action they govern, and the restart tests
 * hand one MinecraftServer.World to several hosts in turn.
 */
package de.lorbelix.sprengmeister;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorbelix.sprengmeister.config.SmServerConfig;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobStatusPayload;
import de.lorbelix.sprengmeister.registry.SmDataComponents;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerClientRuntime;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerJobSnapshot;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSavedData;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerService;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSettings;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerShape;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class WorldbreakerServiceTest {
	/**
	 * A later use takes its radius and shape from this component; the removal test relies on
	 * radius 3 coming through.
	 */
	private static void configure(ServerPlayer player, int radius, WorldbreakerShape shape) {
		player.getItemInHand(MAIN_HAND).set(SmDataComponents.WORLDBREAKER_SETTINGS.get(), new WorldbreakerSettings(radius, shape, false, true));
	}

	/**
	 * Records every position of the cube of side 2 × radius + 1 around center, e.g. 9³ = 729 for
	 * radius 4, so blocks just outside a sphere are compared too.
	 */
	private static Map<BlockPos, BlockState> states(ServerLevel level, BlockPos center, int radius) {
		Map<BlockPos, BlockState> states = new HashMap<>();
		for (int x = -radius; x <= radius; x++) {
			for (int y = -radius; y <= radius; y++) {
				for (int z = -radius; z <= radius; z++) {
					states.put(center.offset(x, y, z), level.getBlockState(center.offset(x, y, z)));
				}
			}
		}
		return states;
	}

	/**
	 * Stops at the completion message or after 500 ticks without failing itself; the callers'
	 * assertions then catch a job that never ended.
	 */
	private static void tickUntilCompleted(TestHost host) {
		for (int tick = 0; tick < 500 && !host.player.chat.contains("Worldbreaker job completed."); tick++) {
			host.tick(1);
		}
	}

	@Test
	void usingTheItemQueuesAJobAndRefusesPastTheLimitOrInADisabledDimension() {
		try (TestHost host = new TestHost()) {
			host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
			assertEquals(List.of("Queued Worldbreaker: radius 8, shape Sphere at 8 -58 8"), host.player.chat);
			// The client list gets the job on queueing, before any tick.
			assertEquals(1, WorldbreakerClientRuntime.snapshot().size());

			host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
			assertEquals("You already have the maximum number of active Worldbreaker jobs.", TestHost.lastChat(host.player));

			SmServerConfig.WORLD_BREAKER_MAX_ACTIVE_JOBS_PER_PLAYER.set(2);
			SmServerConfig.WORLD_BREAKER_DISABLED_DIMENSIONS.set("minecraft:the_end");
			host.player.changeDimension(host.server.getLevel(Level.END));
			// The limit now allows two, so this refusal comes from the disabled End alone, and the
			// count staying 1 shows nothing was queued.
			host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
			assertEquals("Worldbreaker is disabled in this dimension.", TestHost.lastChat(host.player));
			assertEquals(1, WorldbreakerService.getJobsForOwner(host.server, host.player.getUUID()).size());
		}
	}

	@Test
	void aJobRemovesItsSphereExceptProtectedBlocksThenReportsAndReleasesItsTicket() {
		try (TestHost host = new TestHost()) {
			SmServerConfig.WORLD_BREAKER_PROTECTED_BLOCKS.set("minecraft:dirt");
			ServerLevel level = host.server.overworld();
			BlockPos origin = new BlockPos(8, -61, 8);
			// A chest and water inside the radius 3 sphere, which the kept check below expects to
			// survive, along with bedrock and air.
			level.setBlock(origin.offset(1, 0, 0), Blocks.CHEST.defaultBlockState(), 3);
			level.setBlock(origin.offset(0, 3, 0), Blocks.WATER.defaultBlockState(), 3);
			configure(host.player, 3, WorldbreakerShape.SPHERE);
			Map<BlockPos, BlockState> before = states(level, origin, 4);

			host.player.useItemOn(MAIN_HAND, origin);
			host.tick(1);

			int removed = 0;
			for (Map.Entry<BlockPos, BlockState> entry : before.entrySet()) {
				BlockPos pos = entry.getKey();
				BlockState was = entry.getValue();
				int dx = pos.getX() - origin.getX();
				int dy = pos.getY() - origin.getY();
				int dz = pos.getZ() - origin.getZ();
				// Kept if outside the sphere or of a skipped type; e.g. offset (2,2,1) gives 9,
				// inside, while (2,2,2) gives 12, outside.
				boolean kept = dx * dx + dy * dy + dz * dz > 9 || was.isAir()
						|| was.is(Blocks.BEDROCK) || was.is(Blocks.CHEST) || was.is(Blocks.WATER) || was.is(Blocks.DIRT);
				assertEquals(kept ? was : Blocks.AIR.defaultBlockState(), level.getBlockState(pos), pos::toString);
				removed += kept ? 0 : 1;
			}
			// One drop per removed block, and the job removed at least one.
			assertEquals(removed, level.drops.size());
			assertTrue(removed > 0);
			assertEquals("Worldbreaker job completed.", TestHost.lastChat(host.player));
			// The finished job stays in the client list with its finished flag and the same
			// removed count.
			WorldbreakerJobStatusPayload status = WorldbreakerClientRuntime.snapshot().get(0);
			assertTrue(status.finished());
			assertEquals(removed, status.removedBlocks());
			assertTrue(level.getChunkSource().getTickets().isEmpty());
		}
	}

	@Test
	void jobsOfOneLevelShareItsPerTickBudget() {
		try (TestHost host = new TestHost()) {
			// A 64-operation tick budget, 16 per job slice, and two jobs 64 blocks apart.
			SmServerConfig.WORLD_BREAKER_OPERATIONS_PER_TICK.set(64);
			SmServerConfig.WORLD_BREAKER_OPERATIONS_PER_JOB_SLICE.set(16);
			ServerPlayer other = host.join("Bob", 0, false);
			host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
			other.useItemOn(MAIN_HAND, TestHost.GROUND.offset(64, 0, 0));
			ServerLevel level = host.server.overworld();
			for (int tick = 0; tick < 20; tick++) {
				int dropsBefore = level.drops.size();
				host.tick(1);
				// Drops count removed blocks, so across both jobs no tick removes more than 64:
				// the budget is per level, not per job.
				assertTrue(level.drops.size() - dropsBefore <= 64);
			}
			// After 20 ticks both jobs have removed blocks, so neither waited for the other.
			for (ServerPlayer owner : List.of(host.player, other)) {
				assertTrue(WorldbreakerService.getJobsForOwner(host.server, owner.getUUID()).get(0).removedBlocks() > 0);
			}
		}
	}

	@Test
	void aJobStoppedHalfWayResumesAfterARestartAndEndsAsAnUninterruptedOne() {
		Map<BlockPos, BlockState> expected;
		try (TestHost host = new TestHost()) {
			SmServerConfig.WORLD_BREAKER_OPERATIONS_PER_TICK.set(64);
			host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
			tickUntilCompleted(host);
			// The uninterrupted result over a 19³ cube around the radius 8 sphere.
			expected = states(host.server.overworld(), TestHost.GROUND, 9);
		}

		MinecraftServer.World world = new MinecraftServer.World();
		// A second world: the same job is queued, run 10 ticks, then the host closes mid-job.
		try (TestHost host = new TestHost(world)) {
			SmServerConfig.WORLD_BREAKER_OPERATIONS_PER_TICK.set(64);
			host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
			host.tick(10);
		}
		try (TestHost host = new TestHost(world)) {
			SmServerConfig.WORLD_BREAKER_OPERATIONS_PER_TICK.set(64);
			// On the next start the job is back in the client list, unfinished but with blocks
			// scanned, so progress was kept.
			List<WorldbreakerJobStatusPayload> synced = WorldbreakerClientRuntime.snapshot();
			assertEquals(1, synced.size());
			assertFalse(synced.get(0).finished());
			assertTrue(synced.get(0).scannedBlocks() > 0);
			tickUntilCompleted(host);
			assertEquals(expected, states(host.server.overworld(), TestHost.GROUND, 9));
		}
	}

	@Test
	void aBrokenSavedJobIsSkipped() {
		MinecraftServer.World world = new MinecraftServer.World();
		UUID owner = UUID.nameUUIDFromBytes("Alex".getBytes());
		ListTag jobs = new ListTag();
		// An empty compound, which tryLoad rejects in the rules test, ahead of one valid job.
		jobs.add(new CompoundTag());
		jobs.add(new WorldbreakerJobSnapshot(UUID.randomUUID(), owner, Level.OVERWORLD, TestHost.GROUND, WorldbreakerSettings.DEFAULT,
				0, 0, 0, -64, 0, 0L, 0L, false, -1L).save());
		CompoundTag data = new CompoundTag();
		data.put("Jobs", jobs);
		CompoundTag file = new CompoundTag();
		file.put("data", data);
		// The overworld's saved data under DATA_NAME, with the jobs inside a 'data' tag.
		world.savedData.computeIfAbsent(Level.OVERWORLD, dimension -> new HashMap<>()).put(WorldbreakerSavedData.DATA_NAME, file);
		try (TestHost host = new TestHost(world)) {
			assertEquals(1, WorldbreakerService.getJobsForOwner(host.server, owner).size());
		}
	}

	@Test
	void respawningResyncsAndStoppingTheServerReleasesTickets() {
		// No try-with-resources, since the test must look at tickets after closing.
		TestHost host = new TestHost();
		SmServerConfig.WORLD_BREAKER_OPERATIONS_PER_TICK.set(64);
		host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
		host.tick(1);
		// Empties the client list so that respawning is what fills it again.
		WorldbreakerClientRuntime.clear();
		host.server.getPlayerList().respawn(host.player);
		assertEquals(1, WorldbreakerClientRuntime.snapshot().size());
		assertFalse(host.server.overworld().getChunkSource().getTickets().isEmpty());
		host.close();
		// Closing the host released the running job's ticket.
		assertTrue(host.server.overworld().getChunkSource().getTickets().isEmpty());
	}
}
