// Stand-in for the host: a recipe's category, with the crafting-book category it is written as.
package net.minecraft.data.recipes;

public enum RecipeCategory {
	TOOLS("equipment"),
	MISC("misc");

	private final String bookCategory;

	RecipeCategory(String bookCategory) {
		this.bookCategory = bookCategory;
	}

	public String getBookCategory() {
		return bookCategory;
	}
}
