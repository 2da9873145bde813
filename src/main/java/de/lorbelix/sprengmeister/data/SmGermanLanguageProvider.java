/*
 * Supplies the German (de_de) translations for the sprengmeister namespace: the creative tab
 * title, the worldbreaker item name, and the chat messages, screen labels, tooltips and value
 * names the item and its menu show. It uses the same key set as the English provider, so every key
 * looked up in code resolves in both languages.
 */
package de.lorbelix.sprengmeister.data;

import de.lorbelix.sprengmeister.registry.SmItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public final class SmGermanLanguageProvider extends LanguageProvider {
    public SmGermanLanguageProvider(final PackOutput output) {
        super(output, "sprengmeister", "de_de");
    }

    @Override
    protected void addTranslations() {
        this.add("itemGroup.sprengmeister.main", "Sprengmeister");
        // The item overload derives the key from the registered item, so the registry object must
        // exist when translations are generated.
        this.add(SmItems.WORLDBREAKER.get(), "Weltenbrecher");

        this.add("message.sprengmeister.worldbreaker_configured", "Worldbreaker-Einstellungen gespeichert.");
        // useOn fills the five %s placeholders in order: radius, shape display name, then the
        // clicked x, y and z. A radius-8 job at 10 64 -3 therefore shows those numbers in that
        // order.
        this.add("message.sprengmeister.worldbreaker_queued", "Worldbreaker eingereiht: Radius %s, Form %s bei %s %s %s");
        this.add("message.sprengmeister.worldbreaker_completed", "Worldbreaker-Auftrag abgeschlossen.");
        this.add("message.sprengmeister.worldbreaker_job_limit", "Du hast bereits die maximale Anzahl aktiver Worldbreaker-Auftraege.");
        this.add("message.sprengmeister.worldbreaker_cancelled", "Worldbreaker-Auftrag abgebrochen.");
        this.add("message.sprengmeister.worldbreaker_dimension_disabled", "Worldbreaker ist in dieser Dimension deaktiviert.");

        this.add("screen.sprengmeister.worldbreaker", "Worldbreaker-Steuerung");
        this.add("screen.sprengmeister.worldbreaker.radius", "Radius");
        this.add("screen.sprengmeister.worldbreaker.shape", "Form");
        this.add("screen.sprengmeister.worldbreaker.affect_fluids", "Fluessigkeiten bearbeiten");
        this.add("screen.sprengmeister.worldbreaker.drop_items", "Drops erzeugen");
        this.add("screen.sprengmeister.worldbreaker.save", "Speichern");

        this.add("tooltip.sprengmeister.worldbreaker.radius", "Radius: %s");
        this.add("tooltip.sprengmeister.worldbreaker.shape", "Form: %s");
        this.add("tooltip.sprengmeister.worldbreaker.affect_fluids", "Fluessigkeiten bearbeiten: %s");
        this.add("tooltip.sprengmeister.worldbreaker.drop_items", "Drops erzeugen: %s");
        this.add("tooltip.sprengmeister.worldbreaker.usage", "Rechtsklick in die Luft zum Konfigurieren. Auf Block verwenden zum Starten.");

        this.add("enum.sprengmeister.worldbreaker_shape.sphere", "Kugel");
        this.add("enum.sprengmeister.worldbreaker_shape.cube", "Wuerfel");
        this.add("enum.sprengmeister.worldbreaker_shape.cylinder", "Zylinder");
        this.add("bool.sprengmeister.enabled", "Aktiv");
        this.add("bool.sprengmeister.disabled", "Inaktiv");
    }
}
