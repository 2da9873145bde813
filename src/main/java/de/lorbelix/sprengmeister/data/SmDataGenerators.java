/*
 * Wires the mod's five data providers into the generator when a gather-data event fires, splitting
 * them by the event's client and server flags.
 */
package de.lorbelix.sprengmeister.data;

import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class SmDataGenerators {
    private SmDataGenerators() {
    }

    public static void onGatherData(final GatherDataEvent event) {
        final DataGenerator generator = event.getGenerator();
        final PackOutput output = generator.getPackOutput();
        final ExistingFileHelper existingFileHelper = event.getExistingFileHelper();

        // Language files and item models are client assets, so they run only when the event
        // includes client data. Block tags and recipes are server data, and both use the event's
        // lookup provider.
        generator.addProvider(event.includeClient(), new SmLanguageProvider(output));
        generator.addProvider(event.includeClient(), new SmGermanLanguageProvider(output));
        generator.addProvider(event.includeClient(), new SmItemModelProvider(output, existingFileHelper));
        generator.addProvider(event.includeServer(), new SmBlockTagsProvider(output, event.getLookupProvider(), existingFileHelper));
        generator.addProvider(event.includeServer(), new SmRecipeProvider(output, event.getLookupProvider()));
    }
}
