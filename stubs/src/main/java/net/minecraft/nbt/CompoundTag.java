// Stand-in for the host: an NBT compound. A getter of another type, or of a missing key, reads 0,
// false, "" or an empty tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new LinkedHashMap<>();

	@Override
	public int getId() {
		return TAG_COMPOUND;
	}

	public boolean contains(String key) {
		return values.containsKey(key);
	}

	public void put(String key, Tag tag) {
		values.put(key, tag);
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public void putLong(String key, long value) {
		values.put(key, value);
	}

	public void putBoolean(String key, boolean value) {
		values.put(key, (byte) (value ? 1 : 0));
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	/** Stored as four ints, the game's form. */
	public void putUUID(String key, UUID value) {
		long most = value.getMostSignificantBits();
		long least = value.getLeastSignificantBits();
		values.put(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	public int getInt(String key) {
		// Only an int stored under the key reads here, so a value put with putLong gives 0. The
		// game's getInt reads any numeric tag and would give that long cut to an int.
		return values.get(key) instanceof Integer value ? value : 0;
	}

	public long getLong(String key) {
		return values.get(key) instanceof Long value ? value : 0L;
	}

	public boolean getBoolean(String key) {
		return values.get(key) instanceof Byte value && value != 0;
	}

	public String getString(String key) {
		return values.get(key) instanceof String value ? value : "";
	}

	public boolean hasUUID(String key) {
		return values.get(key) instanceof int[] value && value.length == 4;
	}

	public UUID getUUID(String key) {
		if (!(values.get(key) instanceof int[] value) || value.length != 4) {
			throw new IllegalArgumentException("No UUID of four ints stored under " + key);
		}
		return new UUID((long) value[0] << 32 | value[1] & 0xFFFFFFFFL, (long) value[2] << 32 | value[3] & 0xFFFFFFFFL);
	}

	public CompoundTag getCompound(String key) {
		return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
	}

	public ListTag getList(String key, int elementType) {
		if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType)) {
			return list;
		}
		return new ListTag();
	}
}
