// Stand-in for the host: the blocks the mod and the flat world use, with the game's destroy speeds.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Each block here is a plain Block holding only a destroy speed and a block-entity flag, unlike
 * the game's own block classes such as the chest's.
 */
public final class Blocks {
	public static final Block AIR = register("air", new Block(0.0F, false));
	public static final Block STONE = register("stone", new Block(1.5F, false));
	public static final Block DIRT = register("dirt", new Block(0.5F, false));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(0.6F, false));
	public static final Block BEDROCK = register("bedrock", new Block(-1.0F, false));
	public static final Block WATER = register("water", new LiquidBlock(100.0F));
	public static final Block CHEST = register("chest", new Block(2.5F, true));
	public static final Block END_PORTAL_FRAME = register("end_portal_frame", new Block(-1.0F, false));
	public static final Block END_GATEWAY = register("end_gateway", new Block(-1.0F, true));
	public static final Block COMMAND_BLOCK = register("command_block", new Block(-1.0F, true));
	public static final Block CHAIN_COMMAND_BLOCK = register("chain_command_block", new Block(-1.0F, true));
	public static final Block REPEATING_COMMAND_BLOCK = register("repeating_command_block", new Block(-1.0F, true));
	public static final Block STRUCTURE_BLOCK = register("structure_block", new Block(-1.0F, true));
	public static final Block JIGSAW = register("jigsaw", new Block(-1.0F, true));
	public static final Block BARRIER = register("barrier", new Block(-1.0F, false));
	public static final Block LIGHT = register("light", new Block(-1.0F, false));

	private Blocks() {
	}

	private static Block register(String name, Block block) {
		return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
	}
}
