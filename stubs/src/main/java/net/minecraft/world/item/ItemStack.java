// Stand-in for the host: a stack of an item; saved through its components' persistent codecs.
package net.minecraft.world.item;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

/**
 * Stacks save and parse as JSON and write every component held, defaults included, where the game
 * writes NBT with only the changes from the item's defaults; getItem on EMPTY gives null here, not
 * air, and parse answers EMPTY for an unknown id.
 */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private final int count;
	private final Map<DataComponentType<?>, Object> components;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.asItem();
		this.count = count;
		this.components = new LinkedHashMap<>(this.item == null ? Map.of() : this.item.defaultComponents());
	}

	public Item getItem() {
		return item;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public boolean is(Item other) {
		return !isEmpty() && item == other;
	}

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) {
		return (T) components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value) {
		return (T) components.put(type, value);
	}

	/** The name, then what the item adds, as the game shows on hover. */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		lines.add(Component.translatable(item.getDescriptionId()));
		item.appendHoverText(this, context, lines, flag);
		return lines;
	}

	public JsonObject save() {
		JsonObject json = new JsonObject();
		json.addProperty("id", BuiltInRegistries.ITEM.getKey(item).toString());
		json.addProperty("count", count);
		JsonObject saved = new JsonObject();
		components.forEach((type, value) -> {
			if (type.codec() != null) {
				saved.add(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encode(type, value));
			}
		});
		json.add("components", saved);
		return json;
	}

	public static ItemStack parse(JsonObject json) {
		Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("id").getAsString()));
		if (item == null) {
			return EMPTY;
		}
		ItemStack stack = new ItemStack(item, json.get("count").getAsInt());
		json.getAsJsonObject("components").entrySet().forEach(entry -> {
			DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(entry.getKey()));
			if (type != null && type.codec() != null) {
				stack.components.put(type, type.codec().decode(entry.getValue()));
			}
		});
		return stack;
	}

	@SuppressWarnings("unchecked")
	private static <T> JsonElement encode(DataComponentType<T> type, Object value) {
		return type.codec().encode((T) value);
	}
}
