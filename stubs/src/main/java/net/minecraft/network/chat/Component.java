// Stand-in for the host: chat text. getString() gives a key's en_us text from the lang files on the
// classpath with %s filled in order, or the key itself.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.neoforged.fml.ModLoader;

public final class Component {
	private static Map<String, String> english;
	private static int englishNamespaces;
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();

	private Component(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	public static Component literal(String text) {
		return new Component(text, null, new Object[0]);
	}

	public static Component translatable(String key, Object... args) {
		return new Component(null, key, args);
	}

	public Component append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public Component withStyle(ChatFormatting formatting) {
		// The formatting is dropped in this stub. The game sets it on the component's style,
		// though getString gives the same text either way.
		return this;
	}

	public String getString() {
		StringBuilder builder = new StringBuilder();
		if (key == null) {
			builder.append(text);
		} else {
			String pattern = english().getOrDefault(key, key);
			int argIndex = 0;
			int from = 0;
			// Only a bare %s is filled here, in order. The game's translations also take
			// %1$s-style positions and %% for a percent sign, and this loop leaves those as
			// written.
			for (int at = pattern.indexOf("%s"); at >= 0; at = pattern.indexOf("%s", from)) {
				builder.append(pattern, from, at);
				Object arg = argIndex < args.length ? args[argIndex++] : "";
				builder.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
				from = at + 2;
			}
			builder.append(pattern.substring(from));
		}
		siblings.forEach(sibling -> builder.append(sibling.getString()));
		return builder.toString();
	}

	@Override
	public String toString() {
		return getString();
	}

	/** Read again whenever another mod has been loaded, so each loaded mod's texts are found. */
	private static synchronized Map<String, String> english() {
		List<String> namespaces = ModLoader.modIds();
		if (english == null || englishNamespaces != namespaces.size()) {
			english = new HashMap<>();
			englishNamespaces = namespaces.size();
			for (String namespace : namespaces) {
				InputStream stream = Component.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
				if (stream == null) {
					continue;
				}
				try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
					new Gson().fromJson(reader, JsonObject.class).entrySet()
							.forEach(entry -> english.put(entry.getKey(), entry.getValue().getAsString()));
				} catch (IOException exception) {
					throw new UncheckedIOException(exception);
				}
			}
		}
		return english;
	}
}
