// Stand-in for the host: writes assets/MODID/lang/LOCALE.json, keys sorted.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public abstract class LanguageProvider implements DataProvider {
	private final Map<String, String> data = new TreeMap<>();
	private final PackOutput output;
	private final String modid;
	private final String locale;

	protected LanguageProvider(PackOutput output, String modid, String locale) {
		this.output = output;
		this.modid = modid;
		this.locale = locale;
	}

	protected abstract void addTranslations();

	@Override
	public void run() throws IOException {
		data.clear();
		addTranslations();
		JsonObject json = new JsonObject();
		data.forEach(json::addProperty);
		DataProvider.saveStable(json, output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "lang")
				.json(ResourceLocation.fromNamespaceAndPath(modid, locale)));
	}

	@Override
	public String getName() {
		return "Languages: " + locale + " for mod: " + modid;
	}

	public void add(String key, String value) {
		// A repeated key silently overwrites here; NeoForge throws an IllegalStateException for a
		// duplicate translation key.
		data.put(key, value);
	}

	public void add(Item item, String name) {
		add(item.getDescriptionId(), name);
	}
}
