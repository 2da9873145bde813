// Stand-in for the host: an NBT value; the type ids the mod names.
package net.minecraft.nbt;

public interface Tag {
	int TAG_COMPOUND = 10;
	int TAG_LIST = 9;

	int getId();
}
