// Stand-in for the host: writes the recipes saved by buildRecipes to data/NAMESPACE/recipe/NAME.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
	private final PackOutput output;

	public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
		this.output = output;
	}

	protected abstract void buildRecipes(RecipeOutput recipeOutput);

	/** Met once the player has the item in the inventory. */
	protected static Criterion has(ItemLike item) {
		// The criterion is empty and never checked here, unlike Minecraft, where has builds an
		// inventory-changed trigger for the item.
		return new Criterion();
	}

	/**
	 * Only recipe files are written here, unlike Minecraft, which also writes each recipe's unlock
	 * advancement.
	 */
	@Override
	public void run() throws IOException {
		Map<ResourceLocation, JsonObject> recipes = new LinkedHashMap<>();
		buildRecipes(recipes::put);
		PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
		for (Map.Entry<ResourceLocation, JsonObject> recipe : recipes.entrySet()) {
			DataProvider.saveStable(recipe.getValue(), paths.json(recipe.getKey()));
		}
	}

	@Override
	public String getName() {
		return "Recipes";
	}
}
