/*
 * Runs the /sprengmeister worldbreaker subcommands through the test host, checking what each
 * returns and what it sends to chat. Each test opens a fresh TestHost, queues jobs by using the
 * held item on the ground, then runs list, cancel, cancelall or resync as a player, the console or
 * another player. A refusal returns 0; success returns the number of jobs listed or cancelled, or
 * 1 for resync.
 */
package de.lorbelix.sprengmeister;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lorbelix.sprengmeister.config.SmServerConfig;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobStatusPayload;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerClientRuntime;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerService;

import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class WorldbreakerCommandsTest {
	private static final String COMMAND = "/sprengmeister worldbreaker ";

	private static void queueTwoJobs(TestHost host) {
		// The limit is raised before the second use; at the default the service test shows a
		// second use refused.
		SmServerConfig.WORLD_BREAKER_MAX_ACTIVE_JOBS_PER_PLAYER.set(2);
		host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
		host.player.useItemOn(MAIN_HAND, TestHost.GROUND.offset(32, 0, 0));
	}

	@Test
	void listSendsOneLinePerJobAndAnswersTheCount() {
		try (TestHost host = new TestHost()) {
			assertEquals(0, host.command(host.player, COMMAND + "list"));
			assertEquals("No active Worldbreaker jobs for Alex.", TestHost.lastChat(host.player));

			queueTwoJobs(host);
			int before = host.player.chat.size();
			assertEquals(2, host.command(host.player, COMMAND + "list"));
			List<String> lines = host.player.chat.subList(before, host.player.chat.size());
			assertEquals(3, lines.size());
			assertEquals("Active Worldbreaker jobs for Alex: 2", lines.get(0));
			// The first job's line: a 36-character id of hex digits and dashes, then settings and
			// progress; 4335 = 17 × 15 × 17, with x and z spanning 0..16 and y -66..-50 cut to
			// -64..-50, and nothing is scanned yet because no tick ran.
			assertTrue(lines.get(1).matches("[0-9a-f-]{36} \\| dim=minecraft:overworld \\| origin=8,-58,8 \\| radius=8 \\| shape=sphere"
					+ " \\| scanned=0/4335 \\| removed=0"), lines.get(1));

			CommandSourceStack console = host.server.createCommandSourceStack();
			// The console is not a player, so a bare list is refused, yet naming Alex lists Alex's
			// two jobs.
			assertEquals(0, host.server.getCommands().performPrefixedCommand(console, COMMAND + "list"));
			assertEquals(List.of("Only a player can run this command"), console.output);
			assertEquals(2, host.server.getCommands().performPrefixedCommand(console, COMMAND + "list Alex"));
		}
	}

	@Test
	void cancelStopsTheOwnersJobAndRefusesMalformedIdsAndOthersJobs() {
		try (TestHost host = new TestHost()) {
			host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
			// One tick starts the job, so cancelling must also release its chunk ticket.
			host.tick(1);
			UUID jobId = WorldbreakerService.getJobsForOwner(host.server, host.player.getUUID()).get(0).jobId();
			ServerPlayer other = host.join("Bob", 0, false);

			// Bob gets 0 for Alex's real job id; only the owner cancels here.
			assertEquals(0, host.command(other, COMMAND + "cancel " + jobId));
			assertEquals("No matching active Worldbreaker job could be cancelled.", TestHost.lastChat(other));
			// 'not-a-uuid' is a valid word for the word parser, letters and dashes, so the refusal
			// comes from reading it as a UUID.
			assertEquals(0, host.command(host.player, COMMAND + "cancel not-a-uuid"));
			assertEquals("Invalid Worldbreaker job id.", TestHost.lastChat(host.player));

			assertEquals(1, host.command(host.player, COMMAND + "cancel " + jobId));
			// The job's own notice arrives before the command's reply, which comes last.
			assertTrue(host.player.chat.contains("Worldbreaker job cancelled."));
			assertEquals("Cancelled Worldbreaker job " + jobId + ".", TestHost.lastChat(host.player));
			assertTrue(WorldbreakerService.getJobsForOwner(host.server, host.player.getUUID()).isEmpty());
			assertTrue(WorldbreakerClientRuntime.snapshot().isEmpty());
			assertTrue(host.server.overworld().getChunkSource().getTickets().isEmpty());
		}
	}

	@Test
	void cancelAllCountsTheJobsAndNeedsLevelTwoForAnotherPlayer() {
		try (TestHost host = new TestHost()) {
			queueTwoJobs(host);
			assertEquals(2, host.command(host.player, COMMAND + "cancelall"));
			assertEquals("Cancelled 2 Worldbreaker job(s) for Alex.", TestHost.lastChat(host.player));

			host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
			ServerPlayer other = host.join("Bob", 0, false);
			// Bob, joined with 0, fails the node's requirement, so the dispatcher hides the player
			// argument and 'Alex' matches no command part.
			assertEquals(0, host.command(other, COMMAND + "cancelall Alex"));
			assertEquals("No command part matches 'Alex'", TestHost.lastChat(other));
			// Ada, joined with 2, cancels Alex's one job and gets 1.
			assertEquals(1, host.command(host.join("Ada", 2, false), COMMAND + "cancelall Alex"));
			assertTrue(WorldbreakerService.getJobsForOwner(host.server, host.player.getUUID()).isEmpty());
		}
	}

	@Test
	void resyncReplacesTheClientListWithTheServers() {
		try (TestHost host = new TestHost()) {
			host.player.useItemOn(MAIN_HAND, TestHost.GROUND);
			UUID jobId = WorldbreakerClientRuntime.snapshot().get(0).jobId();
			// A status for a random job id the server doesn't have, so the two lists differ before
			// resync.
			WorldbreakerClientRuntime.accept(new WorldbreakerJobStatusPayload(UUID.randomUUID(), 0L, 1L, 0L, 1, "cube", 0, 0, 0, false));

			assertEquals(1, host.command(host.player, COMMAND + "resync"));
			assertEquals(List.of(jobId), WorldbreakerClientRuntime.snapshot().stream().map(WorldbreakerJobStatusPayload::jobId).toList());
		}
	}
}
