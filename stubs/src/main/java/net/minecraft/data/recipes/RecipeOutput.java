// Stand-in for the host: where a recipe provider saves each recipe's JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface RecipeOutput {
	void accept(ResourceLocation id, JsonObject recipe);
}
