// Stand-in for the host: writes item models; a missing texture fails the run.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
	private final Map<ResourceLocation, JsonObject> models = new LinkedHashMap<>();
	private final PackOutput output;
	private final String modid;
	private final ExistingFileHelper existingFileHelper;

	protected ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
		this.output = output;
		this.modid = modid;
		this.existingFileHelper = existingFileHelper;
	}

	protected abstract void registerModels();

	/** A flat model, parent minecraft:item/generated, textured with item/NAME of the item's namespace. */
	public JsonObject basicItem(Item item) {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(item);
		ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath());
		if (!existingFileHelper.exists(texture, "textures", ".png")) {
			throw new IllegalArgumentException("No texture file for " + texture);
		}
		JsonObject textures = new JsonObject();
		textures.addProperty("layer0", texture.toString());
		JsonObject model = new JsonObject();
		model.addProperty("parent", "minecraft:item/generated");
		model.add("textures", textures);
		models.put(id, model);
		// This stub returns the raw JSON object; NeoForge's basicItem returns an ItemModelBuilder
		// that can still be changed.
		return model;
	}

	@Override
	public void run() throws IOException {
		models.clear();
		registerModels();
		PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models/item");
		for (Map.Entry<ResourceLocation, JsonObject> model : models.entrySet()) {
			DataProvider.saveStable(model.getValue(), paths.json(model.getKey()));
		}
	}

	@Override
	public String getName() {
		return "Item models of " + modid;
	}
}
