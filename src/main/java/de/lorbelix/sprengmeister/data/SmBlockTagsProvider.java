/*
 * Generates the block tag data for the sprengmeister namespace, filling one tag that lists the
 * vanilla blocks the worldbreaker treats as immune. The data generator runs it when server data is
 * included. The lookup provider future it receives is passed up so the base class can resolve
 * registries before addTags is called.
 */
package de.lorbelix.sprengmeister.data;

import de.lorbelix.sprengmeister.registry.SmTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public final class SmBlockTagsProvider extends BlockTagsProvider {
    public SmBlockTagsProvider(
            final PackOutput output,
            final CompletableFuture<HolderLookup.Provider> lookupProvider,
            final ExistingFileHelper existingFileHelper
    ) {
        super(output, lookupProvider, "sprengmeister", existingFileHelper);
    }

    @Override
    protected void addTags(final HolderLookup.Provider provider) {
        // The ten vanilla blocks are added directly by reference, so the provider argument is not
        // needed here.
        this.tag(SmTags.Blocks.WORLDBREAKER_IMMUNE)
                .add(Blocks.BEDROCK)
                .add(Blocks.END_PORTAL_FRAME)
                .add(Blocks.END_GATEWAY)
                .add(Blocks.COMMAND_BLOCK)
                .add(Blocks.CHAIN_COMMAND_BLOCK)
                .add(Blocks.REPEATING_COMMAND_BLOCK)
                .add(Blocks.STRUCTURE_BLOCK)
                .add(Blocks.JIGSAW)
                .add(Blocks.BARRIER)
                .add(Blocks.LIGHT);
    }
}
