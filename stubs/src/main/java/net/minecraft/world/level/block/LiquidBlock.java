// Stand-in for the host: a fluid source block such as water.
package net.minecraft.world.level.block;

public class LiquidBlock extends Block {
	public LiquidBlock(float destroySpeed) {
		super(destroySpeed, false);
	}
}
