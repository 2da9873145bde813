/*
 * Container screen for editing the worldbreaker settings held in the menu. Its fields hold a
 * working copy filled from the menu, and the widgets' callbacks write into that copy. Pressing
 * Save clamps the radius to the server-config range and sends the settings to the server, together
 * with the menu's hand. The screen never changes the menu's settings itself; it only rereads them
 * on init.
 */
package de.lorbelix.sprengmeister.client.screen;

import de.lorbelix.sprengmeister.config.SmServerConfig;
import de.lorbelix.sprengmeister.menu.WorldbreakerMenu;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerSettingsPayload;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSettings;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerShape;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public final class WorldbreakerScreen extends AbstractContainerScreen<WorldbreakerMenu> {
    /**
     * Created in init, so it is null until the screen is first initialised.
     */
    private EditBox radiusBox;
    private WorldbreakerShape selectedShape;
    private boolean affectFluids;
    private boolean dropItems;

    public WorldbreakerScreen(WorldbreakerMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 222;
        this.imageHeight = 168;
        // Moves the inherited inventory label below the panel, outside the drawn area.
        this.inventoryLabelY = this.imageHeight + 100;
        WorldbreakerSettings settings = menu.getSettings();
        this.selectedShape = settings.shape();
        this.affectFluids = settings.affectFluids();
        this.dropItems = settings.dropItems();
    }

    @Override
    protected void init() {
        super.init();
        this.clearWidgets();

        // Each init, including the one after a window resize, resets the working copy and the
        // radius text from the menu, so unsaved edits are dropped.
        WorldbreakerSettings settings = this.menu.getSettings();
        this.selectedShape = settings.shape();
        this.affectFluids = settings.affectFluids();
        this.dropItems = settings.dropItems();

        int panelX = this.leftPos + 14;
        int panelY = this.topPos + 18;

        this.radiusBox = new EditBox(this.font, panelX, panelY + 18, 60, 20, Component.translatable("screen.sprengmeister.worldbreaker.radius"));
        this.radiusBox.setValue(Integer.toString(settings.radius()));
        // Allows only zero to three digits, so the box can be empty and holds at most 999; the
        // real range is enforced on save.
        this.radiusBox.setFilter(text -> text.matches("\\d{0,3}"));
        this.addRenderableWidget(this.radiusBox);

        this.addRenderableWidget(CycleButton.builder(WorldbreakerShape::displayName)
                .withValues(WorldbreakerShape.values())
                .withInitialValue(this.selectedShape)
                .create(panelX, panelY + 52, 140, 20, Component.translatable("screen.sprengmeister.worldbreaker.shape"), (button, value) -> this.selectedShape = value));

        this.addRenderableWidget(CycleButton.onOffBuilder(this.affectFluids)
                .create(panelX, panelY + 86, 140, 20, Component.translatable("screen.sprengmeister.worldbreaker.affect_fluids"), (button, value) -> this.affectFluids = value));

        this.addRenderableWidget(CycleButton.onOffBuilder(this.dropItems)
                .create(panelX, panelY + 120, 140, 20, Component.translatable("screen.sprengmeister.worldbreaker.drop_items"), (button, value) -> this.dropItems = value));

        // Anchored to the panel's bottom-right corner, at leftPos + 142 and topPos + 140, inside
        // the 36 px strip left free by renderBg.
        this.addRenderableWidget(Button.builder(Component.translatable("screen.sprengmeister.worldbreaker.save"), button -> this.saveSettings())
                .bounds(this.leftPos + this.imageWidth - 80, this.topPos + this.imageHeight - 28, 64, 20)
                .build());
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Draws three layers: an outer fill, a gradient inset by 4 px, and a darker inner panel
        // that stops 36 px above the bottom to leave room for the Save button.
        guiGraphics.fill(this.leftPos, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, 0xEE11151C);
        guiGraphics.fillGradient(this.leftPos + 4, this.topPos + 4, this.leftPos + this.imageWidth - 4, this.topPos + this.imageHeight - 4,
            0, 0xFF1E293B, 0xFF0F172A);
        guiGraphics.fill(this.leftPos + 10, this.topPos + 10, this.leftPos + this.imageWidth - 10, this.topPos + this.imageHeight - 36,
            0xCC020617);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background once, then the widgets on top.
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        int labelX = this.leftPos + 14;
        guiGraphics.drawString(this.font, Component.translatable("screen.sprengmeister.worldbreaker.radius"), labelX, this.topPos + 24, 0xF8FAFC, false);
        // The hint uses the max radius from the server config as the client sees it, the same
        // bound saveSettings clamps to.
        guiGraphics.drawString(this.font, Component.literal("1-" + SmServerConfig.maxWorldbreakerRadius()), labelX + 72, this.topPos + 24, 0x94A3B8, false);
        // Tooltips are drawn last so they sit on top of the labels and widgets.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    private void saveSettings() {
        // Without a player there is no connection to send the payload over, so the click is
        // ignored.
        if (this.minecraft == null || this.minecraft.player == null) {
            return;
        }

        // Example with a max of 64: "0" becomes 1, "999" becomes 64, and an empty box takes the
        // default before clamping.
        int radius = Mth.clamp(this.parseRadius(), 1, SmServerConfig.maxWorldbreakerRadius());
        // Writes the clamped value back so the box shows exactly what was sent.
        this.radiusBox.setValue(Integer.toString(radius));

        // The hand tells the server which held item's settings to replace.
        PacketDistributor.sendToServer(new WorldbreakerSettingsPayload(
            this.menu.getHand(),
            new WorldbreakerSettings(radius, this.selectedShape, this.affectFluids, this.dropItems)
        ));
    }

    private int parseRadius() {
        if (this.radiusBox == null || this.radiusBox.getValue().isBlank()) {
            return SmServerConfig.defaultWorldbreakerRadius();
        }

        // Because the filter caps input at three digits, parsing cannot overflow; the catch is a
        // fallback to the default radius.
        try {
            return Integer.parseInt(this.radiusBox.getValue());
        } catch (NumberFormatException ignored) {
            return SmServerConfig.defaultWorldbreakerRadius();
        }
    }
}
