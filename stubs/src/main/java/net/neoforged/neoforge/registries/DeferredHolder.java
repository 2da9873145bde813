// Stand-in for the host: a registry entry that is filled when its registry's RegisterEvent arrives.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceKey<R> key;
	private T value;

	protected DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation id) {
		this.key = ResourceKey.create(registryKey, id);
	}

	@Override
	public T get() {
		if (value == null) {
			throw new NullPointerException(key.location() + " is read before its registry was filled");
		}
		return value;
	}

	public ResourceLocation getId() {
		return key.location();
	}

	/**
	 * Only DeferredRegister sets the value here; NeoForge's holder looks itself up in the registry
	 * by its key.
	 */
	void bind(T value) {
		this.value = value;
	}
}
