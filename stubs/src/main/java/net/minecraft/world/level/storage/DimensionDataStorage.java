// Stand-in for the host: a level's saved data by name, loaded through each data's factory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Saved data lives in the given map of tags, not in files under the world's data folder, and
 * always loads with an empty registry lookup.
 */
public class DimensionDataStorage {
	private final Map<String, CompoundTag> stored;
	private final Map<String, SavedData> cache = new HashMap<>();

	public DimensionDataStorage(Map<String, CompoundTag> stored) {
		this.stored = stored;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, key -> {
			CompoundTag tag = stored.get(key);
			return tag != null ? factory.deserializer().apply(tag.getCompound("data"), HolderLookup.Provider.EMPTY) : factory.constructor().get();
		});
	}

	public void save() {
		cache.forEach((name, data) -> {
			if (data.isDirty()) {
				CompoundTag file = new CompoundTag();
				file.put("data", data.save(new CompoundTag(), HolderLookup.Provider.EMPTY));
				stored.put(name, file);
				data.setDirty(false);
			}
		});
	}
}
