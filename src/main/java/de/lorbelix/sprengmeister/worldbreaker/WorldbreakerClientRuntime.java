/*
 * Keeps the client's view of worldbreaker job progress, built from status payloads and keyed by
 * job id. accept inserts or replaces one job and replace swaps in a whole list. tick advances a
 * local tick counter and purges stale finished jobs, and snapshot returns the payloads with the
 * most recently updated first. Every method synchronizes on the class because they all share one
 * map and one counter.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobStatusPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class WorldbreakerClientRuntime {
    private static final Map<UUID, TrackedJob> TRACKED_JOBS = new LinkedHashMap<>();
    private static long clientTick;

    private WorldbreakerClientRuntime() {
    }

    public static synchronized void accept(WorldbreakerJobStatusPayload payload) {
        TRACKED_JOBS.put(payload.jobId(), new TrackedJob(payload, clientTick));
    }

    public static synchronized void replace(List<WorldbreakerJobStatusPayload> payloads) {
        TRACKED_JOBS.clear();
        for (WorldbreakerJobStatusPayload payload : payloads) {
            TRACKED_JOBS.put(payload.jobId(), new TrackedJob(payload, clientTick));
        }
    }

    public static synchronized void clear() {
        TRACKED_JOBS.clear();
    }

    public static synchronized void tick() {
        clientTick++;
        // A finished job stays listed for 40 client ticks after its last update. For example, a
        // job updated at tick 100 is removed on the tick where clientTick reaches 141.
        TRACKED_JOBS.entrySet().removeIf(entry -> entry.getValue().payload.finished()
                && clientTick - entry.getValue().updatedAtTick > 40L);
    }

    public static synchronized List<WorldbreakerJobStatusPayload> snapshot() {
        List<TrackedJob> jobs = new ArrayList<>(TRACKED_JOBS.values());
        // List.sort is stable, so jobs with equal update ticks, such as all those from one replace
        // call, keep map insertion order.
        jobs.sort(Comparator.comparingLong(TrackedJob::updatedAtTick).reversed());
        List<WorldbreakerJobStatusPayload> snapshots = new ArrayList<>(jobs.size());
        for (TrackedJob job : jobs) {
            snapshots.add(job.payload());
        }
        return snapshots;
    }

    private record TrackedJob(WorldbreakerJobStatusPayload payload, long updatedAtTick) {
    }
}
