/*
 * Runs one worldbreaker job on the server in budgeted slices. Each tick call walks the chunk
 * columns of the bounds, X before Z. Within a column it visits positions with X fastest, then Z,
 * then Y layer by layer, and removes blocks that lie inside the shape and pass the removal checks.
 * The cursor fields hold the next position to visit, so a call that runs out of budget resumes
 * exactly there, and snapshot and fromSnapshot carry that state across saves. A chunk ticket keyed
 * by the job id keeps the current column loaded; it is released when the job moves on or finishes.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import de.lorbelix.sprengmeister.config.SmServerConfig;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobStatusPayload;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public final class WorldbreakerJob {
    /**
     * Tickets of this type are told apart by job UUID, so each job adds and removes only its own
     * ticket.
     */
    private static final TicketType<UUID> WORLD_BREAKER_CHUNK_TICKET =
            TicketType.create("sprengmeister:worldbreaker", UUID::compareTo);
    private final UUID id;
    private final UUID ownerId;
    private final BlockPos origin;
    private final WorldbreakerSettings settings;
    private final WorldbreakerBounds bounds;
    private final WorldbreakerChunkTicketTracker chunkTicketTracker;

    /**
     * chunkX and chunkZ name the column being processed; x, y and z are the next position in it. x
     * and z stay inside that column's clipped range.
     */
    private int chunkX;
    private int chunkZ;
    private int x;
    private int y;
    private int z;
    /**
     * scannedBlocks counts visited and skipped positions and is compared with
     * totalCandidatePositions. removedBlocks counts only successful removals.
     */
    private long scannedBlocks;
    private long removedBlocks;
    private boolean finished;

    private WorldbreakerJob(
            UUID id,
            UUID ownerId,
            BlockPos origin,
            WorldbreakerSettings settings,
            WorldbreakerBounds bounds
    ) {
        this.id = id;
        this.ownerId = ownerId;
        this.origin = origin.immutable();
        this.settings = settings;
        this.bounds = bounds;
        this.chunkTicketTracker = new WorldbreakerChunkTicketTracker();
        this.chunkX = bounds.minChunkX();
        this.chunkZ = bounds.minChunkZ();
        resetCursorForCurrentChunk();
    }

    public static WorldbreakerJob create(ServerLevel level, UUID ownerId, BlockPos origin, WorldbreakerSettings settings) {
        return new WorldbreakerJob(
                UUID.randomUUID(),
                ownerId,
                origin,
                settings,
                WorldbreakerBounds.around(level, origin, settings.radius())
        );
    }

    /**
     * Settings are clamped to the server's current maximum radius, and the bounds are rebuilt from
     * that radius. The saved cursor and counters then overwrite the start position that the
     * constructor set.
     */
    public static WorldbreakerJob fromSnapshot(ServerLevel level, WorldbreakerJobSnapshot snapshot) {
        WorldbreakerSettings settings = snapshot.settings().clamp(SmServerConfig.maxWorldbreakerRadius());
        WorldbreakerJob job = new WorldbreakerJob(
                snapshot.jobId(),
                snapshot.ownerId(),
                snapshot.origin(),
                settings,
                WorldbreakerBounds.around(level, snapshot.origin(), settings.radius())
        );
        job.chunkX = snapshot.chunkX();
        job.chunkZ = snapshot.chunkZ();
        job.x = snapshot.x();
        job.y = snapshot.y();
        job.z = snapshot.z();
        job.scannedBlocks = snapshot.scannedBlocks();
        job.removedBlocks = snapshot.removedBlocks();
        job.finished = snapshot.finished();
        return job;
    }

    public UUID id() {
        return id;
    }

    public UUID ownerId() {
        return ownerId;
    }

    public boolean finished() {
        return finished;
    }

    /**
     * Works until operationsBudget positions have been visited, the job finishes, or a chunk load
     * would exceed chunkLoadsBudget. It returns how much of each budget it used.
     */
    public TickResult tick(ServerLevel level, Entity owner, int operationsBudget, int chunkLoadsBudget) {
        int operations = 0;
        int chunkLoads = 0;
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        while (!finished && operations < operationsBudget) {
            // chunkZ passes maxChunkZ only after advanceChunk has stepped past the last column,
            // which ends the scan.
            if (chunkZ > bounds.maxChunkZ()) {
                finished = true;
                break;
            }

            int chunkMinX = bounds.chunkMinX(chunkX);
            int chunkMaxX = bounds.chunkMaxX(chunkX);
            int chunkMinZ = bounds.chunkMinZ(chunkZ);
            int chunkMaxZ = bounds.chunkMaxZ(chunkZ);

            // A column the shape misses is counted as fully scanned, costs no operations and never
            // touches the world, so progress still reaches the total.
            if (!settings.shape().intersects(origin, settings.radius(), chunkMinX, chunkMaxX, bounds.minY(), bounds.maxY(), chunkMinZ, chunkMaxZ)) {
                scannedBlocks += bounds.chunkVolume(chunkX, chunkZ);
                advanceChunk(level);
                continue;
            }

            // The ticket is taken before any block read. If the column is unchanged since the last
            // call, the tracker returns an empty transition and no ticket call is made.
            applyChunkTicketTransition(level, this.chunkTicketTracker.moveTo(chunkX, chunkZ));

            // getChunkNow returns only a chunk that is already loaded. A synchronous getChunk load
            // costs one unit of chunkLoadsBudget. When that budget is spent, the loop stops with
            // the cursor unchanged and the ticket still held, so the next call retries the same
            // column.
            LevelChunk chunk = level.getChunkSource().getChunkNow(chunkX, chunkZ);
            if (chunk == null) {
                if (chunkLoads >= chunkLoadsBudget) {
                    break;
                }
                chunk = level.getChunk(chunkX, chunkZ);
                chunkLoads++;
            }

            while (y <= bounds.maxY() && operations < operationsBudget) {
                while (z <= chunkMaxZ && operations < operationsBudget) {
                    while (x <= chunkMaxX && operations < operationsBudget) {
                        scannedBlocks++;
                        // Every position in the column box costs one operation and counts as
                        // scanned, whether or not the shape contains it. Only contained positions
                        // are read from the world.
                        if (settings.shape().contains(origin, settings.radius(), x, y, z)) {
                            cursor.set(x, y, z);
                            BlockState state = level.getBlockState(cursor);
                            if (shouldRemove(level, cursor, state)) {
                                destroyBlock(level, cursor, state, owner);
                            }
                        }
                        x++;
                        operations++;
                    }
                    // Only move on once the row is done, so an exhausted budget resumes here next tick
                    if (x > chunkMaxX) {
                        x = chunkMinX;
                        z++;
                    }
                }
                // A completed layer resets z to the column's start and moves up one layer. A y
                // above maxY means the column is done.
                if (z > chunkMaxZ) {
                    z = chunkMinZ;
                    y++;
                }
            }

            if (y > bounds.maxY()) {
                advanceChunk(level);
            }
        }

        if (finished) {
            releaseResources(level);
        }

        return new TickResult(operations, chunkLoads);
    }

    public WorldbreakerJobStatusPayload toStatusPayload() {
        return new WorldbreakerJobStatusPayload(
                id,
                scannedBlocks,
                bounds.totalCandidatePositions(),
                removedBlocks,
                settings.radius(),
                settings.shape().getSerializedName(),
                origin.getX(),
                origin.getY(),
                origin.getZ(),
                finished
        );
    }

    public WorldbreakerJobSnapshot snapshot(ResourceKey<Level> dimension) {
        return new WorldbreakerJobSnapshot(
                id,
                ownerId,
                dimension,
                origin,
                settings,
                chunkX,
                chunkZ,
                x,
                y,
                z,
                scannedBlocks,
                removedBlocks,
                finished,
                bounds.totalCandidatePositions()
        );
    }

    /**
     * The checks run in order. Air is never removed, and liquids only when affectFluids is set.
     * Blocks flagged by the protection rules are kept, and so are blocks with negative destroy
     * speed, which marks unbreakable blocks such as bedrock.
     */
    private boolean shouldRemove(ServerLevel level, BlockPos.MutableBlockPos pos, BlockState state) {
        if (state.isAir()) {
            return false;
        }
        if (!settings.affectFluids() && state.getBlock() instanceof LiquidBlock) {
            return false;
        }
        if (WorldbreakerProtectionRules.isProtectedBlock(level, pos, state)) {
            return false;
        }
        return state.getDestroySpeed(level, pos) >= 0.0F;
    }

    private void destroyBlock(ServerLevel level, BlockPos.MutableBlockPos pos, BlockState state, Entity owner) {
        // Drops are produced while the block and any block entity are still in place, so the block
        // entity can be passed into the drop calculation.
        if (settings.dropItems()) {
            BlockEntity blockEntity = state.hasBlockEntity() ? level.getBlockEntity(pos) : null;
            Block.dropResources(state, level, pos, blockEntity, owner, ItemStack.EMPTY);
        }
        // UPDATE_ALL notifies neighbours and clients. removedBlocks grows only when setBlock
        // reports a change.
        if (level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL)) {
            removedBlocks++;
        }
    }

    /**
     * The tracker is cleared first, so a second call finds nothing and makes no ticket call.
     */
    public void releaseResources(ServerLevel level) {
        WorldbreakerChunkTicketTracker.ChunkKey released = this.chunkTicketTracker.clear();
        if (released != null) {
            removeChunkTicket(level, released.x(), released.z());
        }
    }

    /**
     * Releases the current column's ticket, then steps chunkX, wrapping to the next chunkZ row.
     * For example, with a chunk range of -1 to 1, column (1, 0) moves to (-1, 1).
     */
    private void advanceChunk(ServerLevel level) {
        releaseResources(level);
        chunkX++;
        if (chunkX > bounds.maxChunkX()) {
            chunkX = bounds.minChunkX();
            chunkZ++;
        }
        resetCursorForCurrentChunk();
    }

    private void resetCursorForCurrentChunk() {
        x = bounds.chunkMinX(chunkX);
        y = bounds.minY();
        z = bounds.chunkMinZ(chunkZ);
    }

    private void applyChunkTicketTransition(ServerLevel level, WorldbreakerChunkTicketTracker.Transition transition) {
        if (transition.release() != null) {
            removeChunkTicket(level, transition.release().x(), transition.release().z());
        }
        if (transition.acquire() != null) {
            addChunkTicket(level, transition.acquire().x(), transition.acquire().z());
        }
    }

    private void addChunkTicket(ServerLevel level, int chunkX, int chunkZ) {
        level.getChunkSource().addRegionTicket(WORLD_BREAKER_CHUNK_TICKET, new ChunkPos(chunkX, chunkZ), 2, this.id, false);
    }

    /**
     * Removal must pass the same type, position, distance and id as the add, or the ticket is not
     * matched.
     */
    private void removeChunkTicket(ServerLevel level, int chunkX, int chunkZ) {
        level.getChunkSource().removeRegionTicket(WORLD_BREAKER_CHUNK_TICKET, new ChunkPos(chunkX, chunkZ), 2, this.id, false);
    }

    public record TickResult(int operations, int chunkLoads) {
    }
}
