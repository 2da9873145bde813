// Stand-in for the host: a block state; tags come from data/NS/tags/block/*.json on the classpath.
package net.minecraft.world.level.block.state;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Each block has a single state here, with no properties; a tag is read once from its one JSON
 * file and cached, each value taken as a block id, while the game loads tags from data packs on
 * reload and resolves nested tag references.
 */
public final class BlockState {
	private static final Map<TagKey<Block>, Set<ResourceLocation>> TAGS = new HashMap<>();
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean is(TagKey<Block> tag) {
		return members(tag).contains(BuiltInRegistries.BLOCK.getKey(block));
	}

	public boolean hasBlockEntity() {
		return block.hasBlockEntity();
	}

	public float getDestroySpeed(Level level, BlockPos pos) {
		return block.getDestroySpeed();
	}

	private static synchronized Set<ResourceLocation> members(TagKey<Block> tag) {
		return TAGS.computeIfAbsent(tag, key -> {
			Set<ResourceLocation> members = new HashSet<>();
			String file = "data/" + key.location().getNamespace() + "/tags/block/" + key.location().getPath() + ".json";
			InputStream stream = BlockState.class.getClassLoader().getResourceAsStream(file);
			if (stream == null) {
				return members;
			}
			try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
				for (JsonElement value : new Gson().fromJson(reader, JsonObject.class).getAsJsonArray("values")) {
					members.add(ResourceLocation.parse(value.getAsString()));
				}
			} catch (IOException exception) {
				throw new UncheckedIOException(exception);
			}
			return members;
		});
	}
}
