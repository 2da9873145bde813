// Stand-in for the host: writes data/MODID/tags/block/NAME.json, {"values": [block ids]}.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockTagsProvider implements DataProvider {
	private final Map<TagKey<Block>, TagAppender> builders = new LinkedHashMap<>();
	private final PackOutput output;
	private final CompletableFuture<HolderLookup.Provider> lookupProvider;
	private final String modId;

	/**
	 * The ExistingFileHelper is ignored here; NeoForge uses it to check that the tags a tag refers
	 * to exist.
	 */
	protected BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId,
			ExistingFileHelper existingFileHelper) {
		this.output = output;
		this.lookupProvider = lookupProvider;
		this.modId = modId;
	}

	protected abstract void addTags(HolderLookup.Provider provider);

	protected TagAppender tag(TagKey<Block> tag) {
		return builders.computeIfAbsent(tag, key -> new TagAppender());
	}

	@Override
	public void run() throws IOException {
		builders.clear();
		addTags(lookupProvider.join());
		PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/block");
		for (Map.Entry<TagKey<Block>, TagAppender> entry : builders.entrySet()) {
			JsonArray values = new JsonArray();
			entry.getValue().values.forEach(id -> values.add(id.toString()));
			JsonObject json = new JsonObject();
			json.add("values", values);
			DataProvider.saveStable(json, paths.json(entry.getKey().location()));
		}
	}

	@Override
	public String getName() {
		return "Block tags of " + modId;
	}

	/**
	 * Only single blocks can be added here; NeoForge's appender also takes other tags and optional
	 * entries.
	 */
	public static final class TagAppender {
		private final List<ResourceLocation> values = new ArrayList<>();

		public TagAppender add(Block block) {
			values.add(BuiltInRegistries.BLOCK.getKey(block));
			return this;
		}
	}
}
