/*
 * Checks the Worldbreaker rules that need no running job: shape membership and box reach, bounds
 * around an origin, config list parsing, slicing, radius clamping, chunk ticket hand-over and
 * snapshot saving. Only the bounds test builds a level, a fresh server's overworld, for its build
 * height. The comments trace the exact expected numbers.
 */
package de.lorbelix.sprengmeister;

import static de.lorbelix.sprengmeister.worldbreaker.WorldbreakerShape.CUBE;
import static de.lorbelix.sprengmeister.worldbreaker.WorldbreakerShape.CYLINDER;
import static de.lorbelix.sprengmeister.worldbreaker.WorldbreakerShape.SPHERE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerBounds;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerChunkTicketTracker;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerChunkTicketTracker.ChunkKey;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerChunkTicketTracker.Transition;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerJobSnapshot;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerRuleSet;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSchedulingPolicy;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSettings;

import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class WorldbreakerRulesTest {
	private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);

	@Test
	void shapesContainAndIntersectByTheirOwnMeasure() {
		// Radius 2 sphere: (2,0,0) has squared distance 4 ≤ 4, inside; (2,1,0) gives 5, outside.
		assertTrue(SPHERE.contains(ORIGIN, 2, 2, 0, 0));
		assertFalse(SPHERE.contains(ORIGIN, 2, 2, 1, 0));
		assertTrue(CUBE.contains(ORIGIN, 2, 2, 2, -2));
		assertFalse(CUBE.contains(ORIGIN, 2, 3, 0, 0));
		// The cylinder measures x and z together and y alone: (2,0,1) gives 4 + 1 = 5 > 4, and y 3
		// exceeds 2.
		assertTrue(CYLINDER.contains(ORIGIN, 2, 0, -2, 2));
		assertFalse(CYLINDER.contains(ORIGIN, 2, 2, 0, 1));
		assertFalse(CYLINDER.contains(ORIGIN, 2, 0, 3, 0));
		// The x gap is at least 30,000,000, whose square exceeds the int range; the point must
		// still fall outside radius 512.
		assertFalse(SPHERE.contains(new BlockPos(-30_000_000, 0, 0), 512, 30_000_000, 0, 0));

		assertFalse(SPHERE.intersects(ORIGIN, 2, 3, 5, 0, 0, 0, 0));
		assertTrue(SPHERE.intersects(ORIGIN, 2, -9, 9, 2, 5, -9, 9));
		assertTrue(CUBE.intersects(ORIGIN, 2, 30, 50, 0, 0, 0, 0));
		assertTrue(CYLINDER.intersects(ORIGIN, 2, 0, 1, 50, 60, 0, 1));
		assertFalse(SPHERE.intersects(ORIGIN, 2, 0, 1, 50, 60, 0, 1));
	}

	@Test
	void boundsClampYToTheBuildHeightAndClipToChunks() {
		ServerLevel level = new MinecraftServer(new MinecraftServer.World()).overworld();
		// Centre (40,300,-1), radius 30: y 270..330 is cut to the build top 319, x runs 10..70 and
		// z -31..29.
		WorldbreakerBounds bounds = WorldbreakerBounds.around(level, new BlockPos(40, 300, -1), 30);
		assertEquals(270, bounds.minY());
		assertEquals(319, bounds.maxY());
		assertEquals(-64, WorldbreakerBounds.around(level, ORIGIN, 100).minY());
		// A chunk index is floor(block / 16): z -31 lies in chunk -2, x 70 in chunk 4.
		assertEquals(new ChunkKey(0, -2), new ChunkKey(bounds.minChunkX(), bounds.minChunkZ()));
		assertEquals(new ChunkKey(4, 1), new ChunkKey(bounds.maxChunkX(), bounds.maxChunkZ()));
		assertEquals(61L * 50 * 61, bounds.totalCandidatePositions());
		// Chunk 2 starts at x 32; chunk 4 spans 64..79 but stops at the bounds' 70.
		assertEquals(32, bounds.chunkMinX(2));
		assertEquals(70, bounds.chunkMaxX(4));
		// Chunk (4,-2) clips to x 64..70 and z -31..-17: 7 × 15 × 50.
		assertEquals(7L * 15 * 50, bounds.chunkVolume(4, -2));
	}

	@Test
	void ruleSetParsingDropsBlankInvalidAndRepeatedEntries() {
		// The blank entry goes, 'x y' isn't a resource location, 'Stone' is dropped as well, and
		// 'stone' repeats minecraft:stone.
		WorldbreakerRuleSet rules = WorldbreakerRuleSet.parseCsv(" minecraft:the_end ,", " minecraft:stone , ,x y,Stone,stone", true);
		assertEquals(Set.of(ResourceLocation.parse("minecraft:the_end")), rules.disabledDimensions());
		assertEquals(Set.of(ResourceLocation.parse("minecraft:stone")), rules.protectedBlocks());
		assertTrue(rules.isProtectedBlock(ResourceLocation.parse("stone")));
		assertTrue(WorldbreakerRuleSet.parseCsv(null, " ", false).protectedBlocks().isEmpty());
	}

	@Test
	void schedulingSlicesAndSettingsClampStayInRange() {
		WorldbreakerSchedulingPolicy policy = new WorldbreakerSchedulingPolicy(256, 1);
		// Slices are held to 0..256, so 1000 gives 256 and -5 gives 0; chunk loads likewise to
		// 0..1.
		assertEquals(256, policy.sliceOperations(1000));
		assertEquals(40, policy.sliceOperations(40));
		assertEquals(0, policy.sliceOperations(-5));
		assertEquals(1, policy.sliceChunkLoads(3));
		assertEquals(0, policy.sliceChunkLoads(-1));

		assertEquals(32, new WorldbreakerSettings(40, SPHERE, false, true).clamp(32).radius());
		// Radius is held to 1..max: 0 rises to 1, and with max 0 radius is still 1.
		assertEquals(1, new WorldbreakerSettings(0, SPHERE, false, true).clamp(32).radius());
		assertEquals(1, new WorldbreakerSettings(5, SPHERE, false, true).clamp(0).radius());
	}

	@Test
	void ticketTrackerReleasesThePreviousChunkOnlyWhenItMoves() {
		WorldbreakerChunkTicketTracker tracker = new WorldbreakerChunkTicketTracker();
		// A transition names the chunk released and the one taken; staying put names neither.
		assertEquals(new Transition(null, new ChunkKey(1, 2)), tracker.moveTo(1, 2));
		assertEquals(new Transition(null, null), tracker.moveTo(1, 2));
		assertEquals(new Transition(new ChunkKey(1, 2), new ChunkKey(2, 2)), tracker.moveTo(2, 2));
		assertEquals(new ChunkKey(2, 2), tracker.clear());
		assertNull(tracker.clear());
	}

	@Test
	void snapshotsSurviveSaveAndLoadAndBrokenOnesLoadAsNull() {
		WorldbreakerJobSnapshot snapshot = new WorldbreakerJobSnapshot(UUID.randomUUID(), UUID.randomUUID(), Level.END,
				new BlockPos(-5, -60, 7), new WorldbreakerSettings(600, CYLINDER, true, false), -1, 0, -16, -64, 3, 99L, 12L, true, 4913L);
		WorldbreakerJobSnapshot loaded = WorldbreakerJobSnapshot.load(snapshot.save());
		// Saving and loading caps radius 600 at 512 and brings the last value back as -1, not
		// 4913; everything else round-trips.
		assertEquals(new WorldbreakerJobSnapshot(snapshot.jobId(), snapshot.ownerId(), Level.END, snapshot.origin(),
				new WorldbreakerSettings(512, CYLINDER, true, false), -1, 0, -16, -64, 3, 99L, 12L, true, -1L), loaded);

		// Null for an empty tag and for a dimension name with spaces and capitals, which is not a
		// valid resource location.
		assertNull(WorldbreakerJobSnapshot.tryLoad(new CompoundTag()));
		CompoundTag badDimension = snapshot.save();
		badDimension.putString("Dimension", "Not A Dimension");
		assertNull(WorldbreakerJobSnapshot.tryLoad(badDimension));
	}
}
