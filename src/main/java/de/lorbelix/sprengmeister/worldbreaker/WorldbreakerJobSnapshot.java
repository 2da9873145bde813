/*
 * Immutable copy of a worldbreaker job's state, including its resume cursor, that can be written
 * to and read back from an NBT compound. save flattens the settings into separate keys, and load
 * rebuilds them and clamps the radius. tryLoad wraps load so that incomplete or malformed tags
 * yield null instead of throwing.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public record WorldbreakerJobSnapshot(
        UUID jobId,
        UUID ownerId,
        ResourceKey<Level> dimension,
        BlockPos origin,
        WorldbreakerSettings settings,
        int chunkX,
        int chunkZ,
        int x,
        int y,
        int z,
        long scannedBlocks,
        long removedBlocks,
        boolean finished,
        long totalCandidatePositions
) {
    /**
     * totalCandidatePositions is not written, because WorldbreakerJob.fromSnapshot recomputes the
     * bounds from the origin and radius.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putUUID("JobId", jobId);
        tag.putUUID("OwnerId", ownerId);
        tag.putString("Dimension", dimension.location().toString());
        tag.putInt("OriginX", origin.getX());
        tag.putInt("OriginY", origin.getY());
        tag.putInt("OriginZ", origin.getZ());
        tag.putInt("Radius", settings.radius());
        tag.putString("Shape", settings.shape().getSerializedName());
        tag.putBoolean("AffectFluids", settings.affectFluids());
        tag.putBoolean("DropItems", settings.dropItems());
        tag.putInt("ChunkX", chunkX);
        tag.putInt("ChunkZ", chunkZ);
        tag.putInt("CursorX", x);
        tag.putInt("CursorY", y);
        tag.putInt("CursorZ", z);
        tag.putLong("ScannedBlocks", scannedBlocks);
        tag.putLong("RemovedBlocks", removedBlocks);
        tag.putBoolean("Finished", finished);
        return tag;
    }

    public static WorldbreakerJobSnapshot load(CompoundTag tag) {
        // The radius is clamped to 512 here, and WorldbreakerJob.fromSnapshot clamps it again to
        // the server's configured maximum.
        WorldbreakerSettings settings = new WorldbreakerSettings(
                tag.getInt("Radius"),
                WorldbreakerShape.byName(tag.getString("Shape")),
                tag.getBoolean("AffectFluids"),
                tag.getBoolean("DropItems")
        ).clamp(512);

        // ResourceLocation.parse throws on a malformed string, and tryLoad turns that into null.
        ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("Dimension")));
        BlockPos origin = new BlockPos(tag.getInt("OriginX"), tag.getInt("OriginY"), tag.getInt("OriginZ"));
        // Missing numeric and boolean keys read as 0 or false. totalCandidatePositions is set to
        // -1 because it was never saved.
        return new WorldbreakerJobSnapshot(
                tag.getUUID("JobId"),
                tag.getUUID("OwnerId"),
                dimension,
                origin,
                settings,
                tag.getInt("ChunkX"),
                tag.getInt("ChunkZ"),
                tag.getInt("CursorX"),
                tag.getInt("CursorY"),
                tag.getInt("CursorZ"),
                tag.getLong("ScannedBlocks"),
                tag.getLong("RemovedBlocks"),
                tag.getBoolean("Finished"),
                -1L
        );
    }

    public static WorldbreakerJobSnapshot tryLoad(CompoundTag tag) {
        // JobId, OwnerId and Dimension are required. Any other missing key falls back to the tag
        // getters' defaults.
        if (!tag.hasUUID("JobId") || !tag.hasUUID("OwnerId") || !tag.contains("Dimension")) {
            return null;
        }
        try {
            return load(tag);
        } catch (RuntimeException exception) {
            return null;
        }
    }
}
