// Stand-in for the host: a chunk of the flat world: bedrock, three layers of stone, two of dirt,
// grass. Only changed blocks are stored.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk {
	public static final int SURFACE_Y = -58;
	private final Map<BlockPos, BlockState> changed = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

	public BlockState getBlockState(BlockPos pos) {
		BlockState state = changed.get(pos);
		return state != null ? state : generated(pos.getY());
	}

	/** Answers the state that was there, or null when the block did not change. */
	public BlockState setBlockState(BlockPos pos, BlockState state) {
		BlockState previous = getBlockState(pos);
		if (previous == state) {
			return null;
		}
		BlockPos key = pos.immutable();
		changed.put(key, state);
		blockEntities.remove(key);
		if (state.hasBlockEntity()) {
			blockEntities.put(key, new BlockEntity(key, state));
		}
		return previous;
	}

	public BlockEntity getBlockEntity(BlockPos pos) {
		return blockEntities.get(pos);
	}

	private static BlockState generated(int y) {
		if (y == -64) {
			return Blocks.BEDROCK.defaultBlockState();
		}
		if (y <= -61 && y > -64) {
			return Blocks.STONE.defaultBlockState();
		}
		if (y <= -59 && y > -61) {
			return Blocks.DIRT.defaultBlockState();
		}
		return y == SURFACE_Y ? Blocks.GRASS_BLOCK.defaultBlockState() : Blocks.AIR.defaultBlockState();
	}
}
