// Stand-in for the host: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
	public static final Item TNT = register("tnt");
	public static final Item NETHER_STAR = register("nether_star");

	private Items() {
	}

	private static Item register(String name) {
		return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new Item(new Item.Properties()));
	}
}
