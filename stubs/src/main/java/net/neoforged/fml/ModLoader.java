// Stand-in for the host: the mod loader. In every classpath folder with META-INF/neoforge.mods.toml
// it constructs each @Mod class of this side, then posts the registration events. One load per JVM.
package net.neoforged.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Mod classes need a public constructor taking exactly the event bus and the container here, where
 * NeoForge also accepts other parameter sets such as the side; registry events are posted only for
 * data components, blocks, items, menus and creative tabs, in that order, and modIds lists the
 * game's namespace first, then the mods in load order.
 */
public final class ModLoader {
	private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
	private static Dist loadedDist;

	private ModLoader() {
	}

	public static synchronized Collection<ModContainer> load(Dist dist) {
		if (loadedDist != null) {
			if (loadedDist != dist) {
				throw new IllegalStateException("The mods are already loaded for " + loadedDist);
			}
			return MODS.values();
		}
		loadedDist = dist;
		try {
			for (Class<?> type : findModClasses()) {
				Mod mod = type.getAnnotation(Mod.class);
				if (!Arrays.asList(mod.dist()).contains(dist)) {
					continue;
				}
				ModContainer container = MODS.computeIfAbsent(mod.value(), id -> new ModContainer(id, BusBuilder.builder().build()));
				type.getConstructor(IEventBus.class, ModContainer.class)
						.newInstance(container.getEventBus(), container);
			}
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException("Failed to construct a mod", exception);
		}
		List.of(Registries.DATA_COMPONENT_TYPE, Registries.BLOCK, Registries.ITEM, Registries.MENU, Registries.CREATIVE_MODE_TAB)
				.forEach(key -> postEvent(new RegisterEvent(key)));
		postEvent(new RegisterPayloadHandlersEvent());
		if (dist == Dist.CLIENT) {
			postEvent(new RegisterMenuScreensEvent());
		}
		return MODS.values();
	}

	public static synchronized ModContainer getContainer(String modId) {
		return MODS.get(modId);
	}

	/** The namespaces whose resources are read: the game's and each loaded mod's. */
	public static synchronized List<String> modIds() {
		List<String> ids = new ArrayList<>(List.of("minecraft"));
		ids.addAll(MODS.keySet());
		return ids;
	}

	public static void postEvent(Event event) {
		MODS.values().forEach(container -> container.getEventBus().post(event));
	}

	private static List<Class<?>> findModClasses() throws ClassNotFoundException {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		List<Class<?>> found = new ArrayList<>();
		try {
			for (URL modsToml : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
				for (String name : classNames(modsToml)) {
					Class<?> type = Class.forName(name, false, loader);
					if (type.isAnnotationPresent(Mod.class)) {
						found.add(type);
					}
				}
			}
		} catch (IOException | URISyntaxException exception) {
			throw new IllegalStateException("Failed to read the mod classes", exception);
		}
		return found;
	}

	private static List<String> classNames(URL modsToml) throws IOException, URISyntaxException {
		Path root = Path.of(modsToml.toURI()).getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			return files.map(path -> root.relativize(path).toString().replace('\\', '/'))
					.filter(name -> name.endsWith(".class") && !name.endsWith("module-info.class"))
					.map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
					.sorted()
					.toList();
		}
	}
}
