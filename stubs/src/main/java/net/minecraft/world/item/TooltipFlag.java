// Stand-in for the host: whether advanced tooltips are on.
package net.minecraft.world.item;

@FunctionalInterface
public interface TooltipFlag {
	TooltipFlag NORMAL = () -> false;

	boolean isAdvanced();
}
