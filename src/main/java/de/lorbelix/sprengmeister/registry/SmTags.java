/*
 * Holds the block tag key sprengmeister:worldbreaker_immune. The key only names the tag; which
 * blocks belong to it comes from data pack tag files.
 */
package de.lorbelix.sprengmeister.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class SmTags {
    private SmTags() {
    }

    public static final class Blocks {
        public static final TagKey<Block> WORLDBREAKER_IMMUNE = TagKey.create(
                Registries.BLOCK,
                ResourceLocation.fromNamespaceAndPath("sprengmeister", "worldbreaker_immune")
        );

        private Blocks() {
        }
    }
}
