/*
 * Generates the worldbreaker item's model. basicItem writes a flat model with the item/generated
 * parent, whose single layer points at a texture named after the item's registry path.
 */
package de.lorbelix.sprengmeister.data;

import de.lorbelix.sprengmeister.registry.SmItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public final class SmItemModelProvider extends ItemModelProvider {
    public SmItemModelProvider(final PackOutput output, final ExistingFileHelper existingFileHelper) {
        super(output, "sprengmeister", existingFileHelper);
    }

    @Override
    protected void registerModels() {
        this.basicItem(SmItems.WORLDBREAKER.get());
    }
}
