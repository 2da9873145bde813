// Stand-in for the host: a server's level of one dimension.
package net.minecraft.server.level;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final ServerChunkCache chunkSource;
	private final DimensionDataStorage dataStorage;
	private long gameTime;

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Map<Long, LevelChunk> storedChunks, Map<String, CompoundTag> storedData) {
		super(dimension, false);
		this.server = server;
		this.chunkSource = new ServerChunkCache(storedChunks);
		this.dataStorage = new DimensionDataStorage(storedData);
	}

	public MinecraftServer getServer() {
		return server;
	}

	public ServerChunkCache getChunkSource() {
		return chunkSource;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	public long getGameTime() {
		return gameTime;
	}

	public void tick() {
		gameTime++;
		// Only LevelTickEvent.Post is posted here. The game also posts LevelTickEvent.Pre before
		// the level ticks.
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
	}

	public LevelChunk getChunk(int chunkX, int chunkZ) {
		return chunkSource.getChunk(chunkX, chunkZ);
	}

	private boolean isOutsideBuildHeight(BlockPos pos) {
		return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight();
	}

	private LevelChunk getChunkAt(BlockPos pos) {
		return getChunk(SectionPos.blockToSectionCoord(pos.getX()), SectionPos.blockToSectionCoord(pos.getZ()));
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		return isOutsideBuildHeight(pos) ? Blocks.AIR.defaultBlockState() : getChunkAt(pos).getBlockState(pos);
	}

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		// The flags are ignored in this stub, so no neighbour updates or client syncing follow.
		// The game acts on them.
		return !isOutsideBuildHeight(pos) && getChunkAt(pos).setBlockState(pos, state) != null;
	}

	@Override
	public BlockEntity getBlockEntity(BlockPos pos) {
		return isOutsideBuildHeight(pos) ? null : getChunkAt(pos).getBlockEntity(pos);
	}
}
