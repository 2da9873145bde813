// Stand-in for the host: one loaded mod, with its configs and extension points.
package net.neoforged.fml;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configs are only kept in a map by type here; none is written to or loaded from a file as
 * NeoForge does.
 */
public class ModContainer {
	private final String modId;
	private final IEventBus eventBus;
	private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
	private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

	public ModContainer(String modId, IEventBus eventBus) {
		this.modId = modId;
		this.eventBus = eventBus;
	}

	public String getModId() {
		return modId;
	}

	public IEventBus getEventBus() {
		return eventBus;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		if (configs.putIfAbsent(type, spec) != null) {
			throw new IllegalStateException("A " + type + " config is already registered for " + modId);
		}
	}

	public Map<ModConfig.Type, ModConfigSpec> getConfigs() {
		return configs;
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		extensionPoints.put(point, extension);
	}

	public <T> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(extensionPoints.get(point)));
	}
}
