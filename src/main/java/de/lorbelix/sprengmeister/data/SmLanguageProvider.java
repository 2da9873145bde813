/*
 * Supplies the English (en_us) translations for the sprengmeister namespace, covering the creative
 * tab, the worldbreaker item, job status messages, the settings screen, tooltips, and the labels
 * for shapes and on/off values. Its keys mirror the German provider's one for one, so a key added
 * here needs a matching German entry to be translated there.
 */
package de.lorbelix.sprengmeister.data;

import de.lorbelix.sprengmeister.registry.SmItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public final class SmLanguageProvider extends LanguageProvider {
    public SmLanguageProvider(final PackOutput output) {
        super(output, "sprengmeister", "en_us");
    }

    @Override
    protected void addTranslations() {
        this.add("itemGroup.sprengmeister.main", "Sprengmeister");
        this.add(SmItems.WORLDBREAKER.get(), "Worldbreaker");

        this.add("message.sprengmeister.worldbreaker_configured", "Worldbreaker settings saved.");
        // Placeholders are positional: useOn supplies the radius, the shape name, and the clicked
        // block's x, y and z in that order.
        this.add("message.sprengmeister.worldbreaker_queued", "Queued Worldbreaker: radius %s, shape %s at %s %s %s");
        this.add("message.sprengmeister.worldbreaker_completed", "Worldbreaker job completed.");
        this.add("message.sprengmeister.worldbreaker_job_limit", "You already have the maximum number of active Worldbreaker jobs.");
        this.add("message.sprengmeister.worldbreaker_cancelled", "Worldbreaker job cancelled.");
        this.add("message.sprengmeister.worldbreaker_dimension_disabled", "Worldbreaker is disabled in this dimension.");

        this.add("screen.sprengmeister.worldbreaker", "Worldbreaker Control");
        this.add("screen.sprengmeister.worldbreaker.radius", "Radius");
        this.add("screen.sprengmeister.worldbreaker.shape", "Shape");
        this.add("screen.sprengmeister.worldbreaker.affect_fluids", "Affect Fluids");
        this.add("screen.sprengmeister.worldbreaker.drop_items", "Drop Items");
        this.add("screen.sprengmeister.worldbreaker.save", "Save");

        // Each tooltip %s gets one argument from appendHoverText. The fluid and drop lines are
        // passed a translated enabled or disabled component rather than a raw boolean.
        this.add("tooltip.sprengmeister.worldbreaker.radius", "Radius: %s");
        this.add("tooltip.sprengmeister.worldbreaker.shape", "Shape: %s");
        this.add("tooltip.sprengmeister.worldbreaker.affect_fluids", "Affect fluids: %s");
        this.add("tooltip.sprengmeister.worldbreaker.drop_items", "Drop items: %s");
        this.add("tooltip.sprengmeister.worldbreaker.usage", "Right-click air to configure. Use on a block to start.");

        this.add("enum.sprengmeister.worldbreaker_shape.sphere", "Sphere");
        this.add("enum.sprengmeister.worldbreaker_shape.cube", "Cube");
        this.add("enum.sprengmeister.worldbreaker_shape.cylinder", "Cylinder");
        // Both boolean tooltip lines share these two keys.
        this.add("bool.sprengmeister.enabled", "Enabled");
        this.add("bool.sprengmeister.disabled", "Disabled");
    }
}
