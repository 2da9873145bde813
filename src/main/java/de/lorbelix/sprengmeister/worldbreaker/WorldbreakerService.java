package de.lorbelix.sprengmeister.worldbreaker;

import de.lorbelix.sprengmeister.Sprengmeister;
import de.lorbelix.sprengmeister.config.SmCommonConfig;
import de.lorbelix.sprengmeister.config.SmServerConfig;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobStatusPayload;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobSyncPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server side of every Worldbreaker job: queues jobs per dimension, shares each level's per-tick
 * budgets among them and keeps the saved data in step, so jobs survive a restart.
 */
public final class WorldbreakerService {
    /**
     * Active jobs per dimension in queue order, the shape WorldbreakerSavedData.replaceWith takes.
     */
    private static final Map<ResourceKey<Level>, LinkedHashMap<UUID, WorldbreakerJob>> ACTIVE_JOBS = new LinkedHashMap<>();
    /**
     * Counts the ticks each dimension's queue has run, so every tick starts with the next job.
     */
    private static final Map<ResourceKey<Level>, Integer> ROTATION = new HashMap<>();
    private static MinecraftServer loadedServer;

    private WorldbreakerService() {
    }

    public static boolean enqueueJob(ServerLevel level, ServerPlayer player, BlockPos origin, WorldbreakerSettings settings) {
        ensureLoaded(level.getServer());
        if (WorldbreakerProtectionRules.isDimensionDisabled(level)) {
            player.displayClientMessage(Component.translatable("message.sprengmeister.worldbreaker_dimension_disabled"), false);
            return false;
        }
        // The limit counts the owner's jobs in every dimension.
        if (getJobsForOwner(level.getServer(), player.getUUID()).size() >= SmServerConfig.maxActiveJobsPerPlayer()) {
            player.displayClientMessage(Component.translatable("message.sprengmeister.worldbreaker_job_limit"), false);
            return false;
        }

        WorldbreakerJob job = WorldbreakerJob.create(level, player.getUUID(), origin, settings.clamp(SmServerConfig.maxWorldbreakerRadius()));
        ACTIVE_JOBS.computeIfAbsent(level.dimension(), dimension -> new LinkedHashMap<>()).put(job.id(), job);
        persist(level.getServer());
        if (SmCommonConfig.verboseWorldbreakerLogging()) {
            Sprengmeister.LOGGER.info("Queued Worldbreaker job {} for {} in {} at {}.", job.id(), player.getGameProfile().getName(),
                    level.dimension().location(), origin);
        }
        PacketDistributor.sendToPlayer(player, job.toStatusPayload());
        return true;
    }

    public static List<WorldbreakerJobSnapshot> getJobsForOwner(MinecraftServer server, UUID ownerId) {
        ensureLoaded(server);
        List<WorldbreakerJobSnapshot> jobs = new ArrayList<>();
        forEachJobOf(ownerId, (dimension, job) -> jobs.add(job.snapshot(dimension)));
        return jobs;
    }

    /**
     * Only the owner, or a source that may manage all jobs, can cancel. actorId is null for
     * non-player sources.
     */
    public static boolean cancelJob(MinecraftServer server, UUID actorId, boolean canManageAll, UUID jobId) {
        ensureLoaded(server);
        for (Map.Entry<ResourceKey<Level>, LinkedHashMap<UUID, WorldbreakerJob>> levelEntry : ACTIVE_JOBS.entrySet()) {
            WorldbreakerJob job = levelEntry.getValue().get(jobId);
            if (job == null) {
                continue;
            }
            if (!canManageAll && !job.ownerId().equals(actorId)) {
                return false;
            }
            job.releaseResources(server.getLevel(levelEntry.getKey()));
            levelEntry.getValue().remove(jobId);
            persist(server);
            if (SmCommonConfig.verboseWorldbreakerLogging()) {
                Sprengmeister.LOGGER.info("Cancelled Worldbreaker job {}.", jobId);
            }
            ServerPlayer owner = server.getPlayerList().getPlayer(job.ownerId());
            if (owner != null) {
                owner.displayClientMessage(Component.translatable("message.sprengmeister.worldbreaker_cancelled"), false);
                // Unfinished jobs never expire on the client, so the owner's list is replaced.
                syncPlayer(owner);
            }
            return true;
        }
        return false;
    }

    public static int cancelJobsForOwner(MinecraftServer server, UUID ownerId) {
        int cancelled = 0;
        for (WorldbreakerJobSnapshot job : getJobsForOwner(server, ownerId)) {
            if (cancelJob(server, ownerId, true, job.jobId())) {
                cancelled++;
            }
        }
        return cancelled;
    }

    /**
     * Sends the player the status of each of their jobs. The client replaces its whole list.
     */
    public static void syncPlayer(ServerPlayer player) {
        ensureLoaded(player.getServer());
        List<WorldbreakerJobStatusPayload> statuses = new ArrayList<>();
        forEachJobOf(player.getUUID(), (dimension, job) -> statuses.add(job.toStatusPayload()));
        PacketDistributor.sendToPlayer(player, new WorldbreakerJobSyncPayload(statuses));
    }

    /**
     * Shares the level's per-tick budgets among its jobs in slices: each job gets one slice before
     * the next queued job gets one, round after round while budget is left and some job progressed.
     */
    public static void onLevelTick(LevelTickEvent.Post event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        ensureLoaded(level.getServer());
        LinkedHashMap<UUID, WorldbreakerJob> levelJobs = ACTIVE_JOBS.get(level.dimension());
        if (levelJobs == null || levelJobs.isEmpty()) {
            return;
        }

        List<WorldbreakerJob> queue = new ArrayList<>(levelJobs.values());
        int rotation = ROTATION.merge(level.dimension(), 1, Integer::sum);
        Collections.rotate(queue, -(rotation % queue.size()));

        WorldbreakerSchedulingPolicy policy = WorldbreakerSchedulingPolicy.fromConfig();
        int operationsLeft = SmServerConfig.worldbreakerOperationsPerTick();
        int chunkLoadsLeft = SmServerConfig.worldbreakerChunkLoadsPerTick();
        boolean progressed = true;
        while (operationsLeft > 0 && progressed) {
            progressed = false;
            for (WorldbreakerJob job : queue) {
                if (job.finished() || operationsLeft <= 0) {
                    continue;
                }
                WorldbreakerJob.TickResult result = job.tick(level, level.getServer().getPlayerList().getPlayer(job.ownerId()),
                        policy.sliceOperations(operationsLeft), policy.sliceChunkLoads(chunkLoadsLeft));
                operationsLeft -= result.operations();
                chunkLoadsLeft -= result.chunkLoads();
                progressed |= result.operations() > 0 || result.chunkLoads() > 0 || job.finished();
            }
        }
        if (SmCommonConfig.verboseWorldbreakerLogging()) {
            Sprengmeister.LOGGER.info("Worldbreaker tick in {}: {} operations and {} chunk loads left across {} job(s).",
                    level.dimension().location(), operationsLeft, chunkLoadsLeft, queue.size());
        }

        boolean statusTick = level.getGameTime() % SmServerConfig.worldbreakerStatusIntervalTicks() == 0L;
        for (WorldbreakerJob job : queue) {
            ServerPlayer owner = level.getServer().getPlayerList().getPlayer(job.ownerId());
            if (job.finished()) {
                job.releaseResources(level);
                levelJobs.remove(job.id());
                if (SmCommonConfig.verboseWorldbreakerLogging()) {
                    Sprengmeister.LOGGER.info("Finished Worldbreaker job {}.", job.id());
                }
            }
            if (owner == null) {
                continue;
            }
            if (job.finished() || statusTick) {
                PacketDistributor.sendToPlayer(owner, job.toStatusPayload());
            }
            if (job.finished() && SmCommonConfig.announceWorldbreakerJobs()) {
                owner.displayClientMessage(Component.translatable("message.sprengmeister.worldbreaker_completed"), false);
            }
        }
        persist(level.getServer());
    }

    /**
     * Releases every chunk ticket and forgets the server, so the next one starts clean and loads
     * its own saved jobs.
     */
    public static void onServerStopped(ServerStoppedEvent event) {
        ACTIVE_JOBS.forEach((dimension, levelJobs) -> {
            ServerLevel level = event.getServer().getLevel(dimension);
            levelJobs.values().forEach(job -> job.releaseResources(level));
        });
        ACTIVE_JOBS.clear();
        ROTATION.clear();
        loadedServer = null;
    }

    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayer(player);
        }
    }

    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayer(player);
        }
    }

    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            syncPlayer(player);
        }
    }

    /**
     * The first time a server is met, rebuilds its saved, unfinished jobs. A job whose dimension the
     * server lacks is skipped with a warning.
     */
    private static void ensureLoaded(MinecraftServer server) {
        if (loadedServer == server) {
            return;
        }
        ACTIVE_JOBS.clear();
        ROTATION.clear();
        loadedServer = server;
        for (WorldbreakerJobSnapshot snapshot : savedData(server).snapshots()) {
            ServerLevel level = server.getLevel(snapshot.dimension());
            if (level == null) {
                Sprengmeister.LOGGER.warn("Skipping persisted Worldbreaker job {} for missing dimension {}.", snapshot.jobId(),
                        snapshot.dimension().location());
            } else if (!snapshot.finished()) {
                ACTIVE_JOBS.computeIfAbsent(snapshot.dimension(), dimension -> new LinkedHashMap<>())
                        .put(snapshot.jobId(), WorldbreakerJob.fromSnapshot(level, snapshot));
            }
        }
    }

    /**
     * Runs the action for each of the owner's jobs in every dimension, in queue order.
     */
    private static void forEachJobOf(UUID ownerId, BiConsumer<ResourceKey<Level>, WorldbreakerJob> action) {
        ACTIVE_JOBS.forEach((dimension, levelJobs) -> levelJobs.values().stream()
                .filter(job -> job.ownerId().equals(ownerId))
                .forEach(job -> action.accept(dimension, job)));
    }

    /**
     * Hands the current jobs to the overworld's saved data, so the next save writes them.
     */
    private static void persist(MinecraftServer server) {
        savedData(server).replaceWith(ACTIVE_JOBS);
    }

    private static WorldbreakerSavedData savedData(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(WorldbreakerSavedData.factory(), WorldbreakerSavedData.DATA_NAME);
    }
}
