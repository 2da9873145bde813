// Stand-in for the host: one registry, id to value and back.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	/**
	 * A second value under the same id replaces the first here, unlike Minecraft, whose registries
	 * throw on a duplicate key.
	 */
	public <V extends T> V register(ResourceLocation id, V value) {
		byId.put(id, value);
		ids.put(value, id);
		return value;
	}

	public ResourceLocation getKey(T value) {
		return ids.get(value);
	}

	public T get(ResourceLocation id) {
		return byId.get(id);
	}
}
