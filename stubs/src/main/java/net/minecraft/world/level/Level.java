// Stand-in for the host: a dimension's world, with the build height of the overworld.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));

	public final boolean isClientSide;
	/** Every block dropped as items, in order: the stand-in's record of item entities spawned. */
	public final List<BlockState> drops = new ArrayList<>();
	private final ResourceKey<Level> dimension;

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.isClientSide = isClientSide;
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	public int getMinBuildHeight() {
		return -64;
	}

	/** Exclusive. */
	public int getMaxBuildHeight() {
		return 320;
	}

	public abstract BlockState getBlockState(BlockPos pos);

	public abstract boolean setBlock(BlockPos pos, BlockState state, int flags);

	public abstract BlockEntity getBlockEntity(BlockPos pos);
}
