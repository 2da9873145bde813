/*
 * Persists active Worldbreaker jobs in level saved data as a "Jobs" list of compound tags, one per
 * job snapshot. replaceWith flattens a per-dimension map of live jobs into snapshots and marks the
 * data dirty so the game writes it on its next save. load rebuilds the list from NBT and skips,
 * with a warning, every entry that tryLoad rejects. snapshots returns a copy, so callers cannot
 * change the stored list.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import de.lorbelix.sprengmeister.Sprengmeister;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public final class WorldbreakerSavedData extends SavedData {
    public static final String DATA_NAME = "sprengmeister_worldbreaker_jobs";
    /**
     * Order follows the map's iteration over dimensions, then each LinkedHashMap's insertion order
     * of jobs.
     */
    private final List<WorldbreakerJobSnapshot> snapshots = new ArrayList<>();

    public static SavedData.Factory<WorldbreakerSavedData> factory() {
        // The constructor supplies fresh data when nothing is stored yet; load reads existing
        // data.
        return new SavedData.Factory<>(WorldbreakerSavedData::new, WorldbreakerSavedData::load);
    }

    private static WorldbreakerSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        WorldbreakerSavedData data = new WorldbreakerSavedData();
        // When "Jobs" is missing or holds no compounds, getList returns an empty list, so no jobs
        // are loaded.
        ListTag jobs = tag.getList("Jobs", Tag.TAG_COMPOUND);
        for (int index = 0; index < jobs.size(); index++) {
            WorldbreakerJobSnapshot snapshot = WorldbreakerJobSnapshot.tryLoad(jobs.getCompound(index));
            if (snapshot != null) {
                data.snapshots.add(snapshot);
            } else {
                // Later entries still load, and the index logged is the entry's position in the
                // saved list.
                Sprengmeister.LOGGER.warn("Skipping invalid persisted Worldbreaker job at index {}.", index);
            }
        }
        return data;
    }

    public List<WorldbreakerJobSnapshot> snapshots() {
        return List.copyOf(snapshots);
    }

    public void replaceWith(Map<ResourceKey<Level>, LinkedHashMap<UUID, WorldbreakerJob>> activeJobs) {
        // Clearing first means only jobs in the given map survive; jobs absent from it are dropped
        // from storage.
        snapshots.clear();
        for (Map.Entry<ResourceKey<Level>, LinkedHashMap<UUID, WorldbreakerJob>> levelEntry : activeJobs.entrySet()) {
            for (WorldbreakerJob job : levelEntry.getValue().values()) {
                snapshots.add(job.snapshot(levelEntry.getKey()));
            }
        }
        // Without setDirty the changed list would not be written by save.
        setDirty();
    }

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag jobs = new ListTag();
        for (WorldbreakerJobSnapshot snapshot : snapshots) {
            jobs.add(snapshot.save());
        }
        tag.put("Jobs", jobs);
        return tag;
    }
}
