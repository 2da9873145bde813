/*
 * HUD overlay that lists active worldbreaker jobs in the top-left corner. Every client tick
 * advances the client runtime. After the regular GUI is drawn, the overlay reads a snapshot of job
 * statuses and draws one panel per job, at most three. Nothing is drawn when the client config
 * turns the overlay off, when the GUI is hidden, when there is no player, or when there are no
 * jobs.
 */
package de.lorbelix.sprengmeister.client.overlay;

import de.lorbelix.sprengmeister.config.SmClientConfig;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobStatusPayload;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerClientRuntime;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

public final class WorldbreakerOverlay {
    private WorldbreakerOverlay() {
    }

    public static void onClientTick(ClientTickEvent.Post event) {
        WorldbreakerClientRuntime.tick();
    }

    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!SmClientConfig.showWorldbreakerOverlay()) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.options.hideGui || minecraft.player == null) {
            return;
        }

        List<WorldbreakerJobStatusPayload> jobs = WorldbreakerClientRuntime.snapshot();
        if (jobs.isEmpty()) {
            return;
        }

        GuiGraphics guiGraphics = event.getGuiGraphics();
        int y = 8;
        // Only the first three jobs are shown. Panels are 22 px tall with a 6 px gap, so they
        // start at y = 8, 36 and 64.
        for (int i = 0; i < jobs.size() && i < 3; i++) {
            WorldbreakerJobStatusPayload job = jobs.get(i);
            drawJob(guiGraphics, minecraft, 8, y, job);
            y += 28;
        }
    }

    private static void drawJob(GuiGraphics guiGraphics, Minecraft minecraft, int x, int y, WorldbreakerJobStatusPayload job) {
        // The 1 px outer fill acts as the border: green-tinted for finished jobs, slate for
        // running ones. The inner fill covers everything but that edge.
        int width = 228;
        int background = job.finished() ? 0xAA052E16 : 0xAA0F172A;
        guiGraphics.fill(x, y, x + width, y + 22, background);
        guiGraphics.fill(x + 1, y + 1, x + width - 1, y + 21, 0xD9010B1A);

        Component title = Component.literal("Worldbreaker ")
                .append(Component.translatable("enum.sprengmeister.worldbreaker_shape." + job.shapeName()))
                .append(Component.literal(" r=" + job.radius() + " @ " + job.originX() + " " + job.originY() + " " + job.originZ()));
        guiGraphics.drawString(minecraft.font, title, x + 6, y + 5, 0xF8FAFC, false);

        // A non-positive total counts as complete, to avoid dividing by zero. Otherwise the value
        // is capped at 1. Example: 500 scanned of 2000 gives 0.25, shown as "25.0%".
        double progress = job.totalBlocks() <= 0L ? 1.0D : Math.min(1.0D, job.scannedBlocks() / (double) job.totalBlocks());
        // Locale.ROOT fixes the decimal point and the comma grouping, so 12345 always prints as
        // "12,345" whatever the player's locale.
        String progressLabel = String.format(
                Locale.ROOT,
                "%.1f%%  scanned %,d / %,d  removed %,d",
                progress * 100.0D,
                job.scannedBlocks(),
                job.totalBlocks(),
                job.removedBlocks()
        );
        guiGraphics.drawString(minecraft.font, progressLabel, x + 6, y + 14, 0x94A3B8, false);
    }
}
