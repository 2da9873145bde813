// Stand-in for the host: a block; destroy speed -1 means unbreakable.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	public static final int UPDATE_ALL = 3;
	private final float destroySpeed;
	private final boolean hasBlockEntity;
	private final BlockState defaultState;

	public Block(float destroySpeed, boolean hasBlockEntity) {
		this.destroySpeed = destroySpeed;
		this.hasBlockEntity = hasBlockEntity;
		this.defaultState = new BlockState(this);
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public float getDestroySpeed() {
		return destroySpeed;
	}

	public boolean hasBlockEntity() {
		return hasBlockEntity;
	}

	/** Records the drop on the level, where the game would spawn the block's items. */
	public static void dropResources(BlockState state, Level level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
		level.drops.add(state);
	}
}
