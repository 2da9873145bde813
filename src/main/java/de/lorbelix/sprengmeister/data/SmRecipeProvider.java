/*
 * Produces the Worldbreaker's crafting recipe during a data run. The recipe provider base calls
 * buildRecipes with an output sink, and the one shaped recipe built there is saved into it.
 */
package de.lorbelix.sprengmeister.data;

import de.lorbelix.sprengmeister.registry.SmItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.world.item.Items;

/**
 * Writes the Worldbreaker's crafting recipe: TNT around a nether star, unlocked once the player
 * has TNT.
 */
public final class SmRecipeProvider extends RecipeProvider {
    public SmRecipeProvider(final PackOutput output, final CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    @Override
    protected void buildRecipes(final RecipeOutput recipeOutput) {
        // Each character used in the three pattern rows must be given an ingredient by define.
        // Calling save without an id names the recipe after the result item.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, SmItems.WORLDBREAKER.get())
                .pattern("TTT")
                .pattern("TNT")
                .pattern("TTT")
                .define('T', Items.TNT)
                .define('N', Items.NETHER_STAR)
                .unlockedBy("has_tnt", has(Items.TNT))
                .save(recipeOutput);
    }
}
