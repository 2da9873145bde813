// Stand-in for the host: an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
	@Override
	public int getId() {
		return TAG_LIST;
	}

	/** Elements of this list's type, so an empty list matches any. */
	public int getElementType() {
		return isEmpty() ? 0 : get(0).getId();
	}

	public CompoundTag getCompound(int index) {
		return index >= 0 && index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
	}
}
