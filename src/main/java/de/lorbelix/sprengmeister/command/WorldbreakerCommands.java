/*
 * Builds the /sprengmeister worldbreaker command tree and turns each subcommand into a call on
 * WorldbreakerService followed by chat feedback. The list, cancelall and resync forms without a
 * player argument act on the calling player and fail for sources that are not players. The forms
 * that name a player require permission level 2. cancel instead takes a job id string and passes
 * the caller's identity to the service, and each handler's int result becomes the Brigadier
 * command result.
 */
package de.lorbelix.sprengmeister.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerJobSnapshot;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerService;

import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class WorldbreakerCommands {
    private WorldbreakerCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Permission checks sit on the player argument nodes, not on the literals. The no-argument
        // list, cancelall and resync forms and the whole cancel branch are therefore open to every
        // source, and getRequiredPlayer then rejects non-player sources on the no-argument forms.
        dispatcher.register(Commands.literal("sprengmeister")
                .then(Commands.literal("worldbreaker")
                        .then(Commands.literal("list")
                                .executes(context -> listForPlayer(context.getSource(), getRequiredPlayer(context.getSource())))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .requires(source -> source.hasPermission(2))
                                        .executes(context -> listForPlayer(context.getSource(), EntityArgument.getPlayer(context, "player")))))
                        .then(Commands.literal("cancel")
                                .then(Commands.argument("jobId", StringArgumentType.word())
                                        .executes(WorldbreakerCommands::cancelJob)))
                        .then(Commands.literal("cancelall")
                                .executes(context -> cancelAllForPlayer(context.getSource(), getRequiredPlayer(context.getSource())))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .requires(source -> source.hasPermission(2))
                                        .executes(context -> cancelAllForPlayer(context.getSource(), EntityArgument.getPlayer(context, "player")))))
                        .then(Commands.literal("resync")
                                .executes(context -> resyncPlayer(context.getSource(), getRequiredPlayer(context.getSource())))
                                .then(Commands.argument("player", EntityArgument.player())
                                        .requires(source -> source.hasPermission(2))
                                        .executes(context -> resyncPlayer(context.getSource(), EntityArgument.getPlayer(context, "player"))))))
        );
    }

    /**
     * Returns 0 when the target has no jobs; otherwise it sends a header line and one line per job
     * and returns the job count, without broadcasting to other operators. For example, three jobs
     * produce four chat lines and a result of 3.
     */
    private static int listForPlayer(CommandSourceStack source, ServerPlayer target) {
        List<WorldbreakerJobSnapshot> jobs = WorldbreakerService.getJobsForOwner(source.getServer(), target.getUUID());
        if (jobs.isEmpty()) {
            source.sendSuccess(() -> Component.literal("No active Worldbreaker jobs for " + target.getGameProfile().getName() + "."), false);
            return 0;
        }
        source.sendSuccess(() -> Component.literal("Active Worldbreaker jobs for " + target.getGameProfile().getName() + ": " + jobs.size()), false);
        for (WorldbreakerJobSnapshot job : jobs) {
            // Scan progress is shown as scanned over total candidates, such as scanned=120/4913,
            // with the removed count listed separately.
            source.sendSuccess(() -> Component.literal(job.jobId()
                    + " | dim=" + job.dimension().location()
                    + " | origin=" + job.origin().getX() + "," + job.origin().getY() + "," + job.origin().getZ()
                    + " | radius=" + job.settings().radius()
                    + " | shape=" + job.settings().shape().getSerializedName()
                    + " | scanned=" + job.scannedBlocks() + "/" + job.totalCandidatePositions()
                    + " | removed=" + job.removedBlocks()), false);
        }
        return jobs.size();
    }

    private static int cancelJob(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        // Console and command-block sources have no player entity, so they act with a null actor
        // id.
        UUID actorId = source.getEntity() instanceof ServerPlayer player ? player.getUUID() : null;
        boolean canManageAll = source.hasPermission(2);
        UUID jobId;
        try {
            // StringArgumentType.word accepts letters, digits and hyphens, so a canonical UUID
            // arrives as one word; malformed text makes fromString throw, and that is reported as
            // a failure rather than rethrown.
            jobId = UUID.fromString(StringArgumentType.getString(context, "jobId"));
        } catch (IllegalArgumentException exception) {
            source.sendFailure(Component.literal("Invalid Worldbreaker job id."));
            return 0;
        }
        // The service receives the actor and the level-2 flag but returns only a boolean, so every
        // refusal or unknown job yields the same failure message.
        boolean cancelled = WorldbreakerService.cancelJob(source.getServer(), actorId, canManageAll, jobId);
        if (!cancelled) {
            source.sendFailure(Component.literal("No matching active Worldbreaker job could be cancelled."));
            return 0;
        }
        // Broadcast is set to true so other operators also see the cancellation.
        source.sendSuccess(() -> Component.literal("Cancelled Worldbreaker job " + jobId + "."), true);
        return 1;
    }

    private static int cancelAllForPlayer(CommandSourceStack source, ServerPlayer target) {
        UUID actorId = source.getEntity() instanceof ServerPlayer player ? player.getUUID() : null;
        // Without level 2 the caller must be the target player, and a non-player source without
        // level 2 is always refused. This repeats the tree's requirement for the named-player form
        // and also covers the implicit self form.
        if (!source.hasPermission(2) && (actorId == null || !actorId.equals(target.getUUID()))) {
            source.sendFailure(Component.literal("You may only cancel your own Worldbreaker jobs."));
            return 0;
        }
        // A count of zero is still reported as success, and that count is also the command result.
        int cancelled = WorldbreakerService.cancelJobsForOwner(source.getServer(), target.getUUID());
        source.sendSuccess(() -> Component.literal("Cancelled " + cancelled + " Worldbreaker job(s) for " + target.getGameProfile().getName() + "."), true);
        return cancelled;
    }

    private static int resyncPlayer(CommandSourceStack source, ServerPlayer target) {
        // There is no ownership check here, so access rests only on the requirements set in the
        // command tree.
        WorldbreakerService.syncPlayer(target);
        source.sendSuccess(() -> Component.literal("Resynced Worldbreaker state for " + target.getGameProfile().getName() + "."), false);
        return 1;
    }

    /**
     * Throws CommandSyntaxException for non-player sources, which Brigadier reports to the sender
     * as a command error.
     */
    private static ServerPlayer getRequiredPlayer(CommandSourceStack source) throws CommandSyntaxException {
        return source.getPlayerOrException();
    }
}
