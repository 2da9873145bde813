// Stand-in for the host: builds a minecraft:crafting_shaped recipe.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class ShapedRecipeBuilder {
	private final RecipeCategory category;
	private final Item result;
	private final int count;
	private final List<String> rows = new ArrayList<>();
	private final Map<Character, Item> key = new LinkedHashMap<>();

	private ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) {
		this.category = category;
		this.result = result.asItem();
		this.count = count;
	}

	public static ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
		return new ShapedRecipeBuilder(category, result, 1);
	}

	public ShapedRecipeBuilder define(Character symbol, ItemLike item) {
		key.put(symbol, item.asItem());
		return this;
	}

	public ShapedRecipeBuilder pattern(String row) {
		rows.add(row);
		return this;
	}

	/** The unlock advancement is not written, so the criterion is not kept. */
	public ShapedRecipeBuilder unlockedBy(String name, Criterion criterion) {
		return this;
	}

	public void save(RecipeOutput recipeOutput) {
		save(recipeOutput, BuiltInRegistries.ITEM.getKey(result));
	}

	/**
	 * Nothing is checked here, unlike Minecraft, whose builder throws when no unlock criterion is
	 * set or a pattern symbol has no key.
	 */
	public void save(RecipeOutput recipeOutput, ResourceLocation id) {
		JsonObject keyJson = new JsonObject();
		key.forEach((symbol, item) -> {
			JsonObject ingredient = new JsonObject();
			ingredient.addProperty("item", BuiltInRegistries.ITEM.getKey(item).toString());
			keyJson.add(String.valueOf(symbol), ingredient);
		});
		JsonArray pattern = new JsonArray();
		rows.forEach(pattern::add);
		JsonObject resultJson = new JsonObject();
		resultJson.addProperty("count", count);
		resultJson.addProperty("id", BuiltInRegistries.ITEM.getKey(result).toString());
		JsonObject recipe = new JsonObject();
		recipe.addProperty("type", "minecraft:crafting_shaped");
		recipe.addProperty("category", category.getBookCategory());
		recipe.add("key", keyJson);
		recipe.add("pattern", pattern);
		recipe.add("result", resultJson);
		recipeOutput.accept(id, recipe);
	}
}
