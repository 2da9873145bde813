/*
 * Tests the client-facing side of the mod: the creative tab, the tooltip, the settings screen and
 * how its saved settings persist, the job HUD, the config screen and the payload and settings
 * codecs. All tests share the JVM-wide mod load held in TestHost.MOD. Tests that need a world open
 * a TestHost in try-with-resources, so every config value they change is put back to its default
 * on close. The helpers read the live client: the current screen's widgets and the strings drawn
 * by a fresh render.
 */
package de.lorbelix.sprengmeister;

import static de.lorbelix.sprengmeister.worldbreaker.WorldbreakerShape.CUBE;
import static de.lorbelix.sprengmeister.worldbreaker.WorldbreakerShape.CYLINDER;
import static de.lorbelix.sprengmeister.worldbreaker.WorldbreakerShape.SPHERE;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import de.lorbelix.sprengmeister.client.screen.WorldbreakerScreen;
import de.lorbelix.sprengmeister.config.SmClientConfig;
import de.lorbelix.sprengmeister.config.SmServerConfig;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobStatusPayload;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerJobSyncPayload;
import de.lorbelix.sprengmeister.network.payload.WorldbreakerSettingsPayload;
import de.lorbelix.sprengmeister.registry.SmCreativeTabs;
import de.lorbelix.sprengmeister.registry.SmDataComponents;
import de.lorbelix.sprengmeister.registry.SmItems;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerClientRuntime;
import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerSettings;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class ClientTest {
	/** Loads the mod before the tests that run without a server. */
	private static final ModContainer MOD = TestHost.MOD;

	/**
	 * Builds a fresh Worldbreaker stack with the given settings component already set.
	 */
	private static ItemStack worldbreaker(WorldbreakerSettings settings) {
		ItemStack stack = new ItemStack(SmItems.WORLDBREAKER.get());
		stack.set(SmDataComponents.WORLDBREAKER_SETTINGS.get(), settings);
		return stack;
	}

	/**
	 * Indices follow the order the screen adds its widgets, as the drawn strings below also show:
	 * 0 radius box, 1 shape, 2 affect fluids, 3 drop items, 4 save.
	 */
	private static AbstractWidget widget(int index) {
		return Minecraft.getInstance().screen.children().get(index);
	}

	/**
	 * Renders a frame of whatever is open and returns the strings in draw order.
	 */
	private static List<String> drawn() {
		return Minecraft.getInstance().render().getDrawnStrings();
	}

	/**
	 * Encodes into a new buffer and decodes from that same buffer, whose reader index is still at
	 * zero. Getting an equal value back proves the codec round-trips.
	 */
	private static <T> T roundTrip(StreamCodec<ByteBuf, T> codec, T value) {
		ByteBuf buffer = Unpooled.buffer();
		codec.encode(buffer, value);
		return codec.decode(buffer);
	}

	@Test
	void creativeTabHoldsTheWorldbreakerWithDefaultSettings() {
		CreativeModeTab tab = SmCreativeTabs.MAIN.get();
		// buildContents must run first, or getDisplayItems has nothing to report.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
		assertEquals("Sprengmeister", tab.getDisplayName().getString());
		assertSame(SmItems.WORLDBREAKER.get(), tab.getIconItem().getItem());
		assertEquals(1, tab.getDisplayItems().size());
		assertEquals(WorldbreakerSettings.DEFAULT, tab.getDisplayItems().get(0).get(SmDataComponents.WORLDBREAKER_SETTINGS.get()));
	}

	@Test
	void tooltipListsTheStacksSettings() {
		// Order is name, hint, then one line per setting, with booleans shown as Enabled or
		// Disabled.
		assertEquals(List.of("Worldbreaker", "Right-click air to configure. Use on a block to start.", "Radius: 12", "Shape: Cube",
				"Affect fluids: Enabled", "Drop items: Disabled"),
				worldbreaker(new WorldbreakerSettings(12, CUBE, true, false)).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)
						.stream().map(Component::getString).toList());
	}

	@Test
	void theScreenEditsTheStackInItsHandAndSavedSettingsSurviveARestart() {
		// Both hosts share this world, so the second starts from what the first saved.
		MinecraftServer.World world = new MinecraftServer.World();
		try (TestHost host = new TestHost(world)) {
			ItemStack stack = worldbreaker(new WorldbreakerSettings(5, CYLINDER, true, false));
			host.player.setItemInHand(OFF_HAND, stack);
			// Using the item from the off hand opens the screen, and its menu remembers that hand.
			host.player.useItem(OFF_HAND);
			assertEquals(OFF_HAND, ((WorldbreakerScreen) Minecraft.getInstance().screen).getMenu().getHand());
			assertEquals(List.of("5", "Shape: Cylinder", "Affect Fluids: ON", "Drop Items: OFF", "Save", "Worldbreaker Control", "Radius", "1-512"),
					drawn());

			// The range text was drawn before this cap was lowered; from here on, a saved radius
			// is limited to 64.
			SmServerConfig.MAX_WORLD_BREAKER_RADIUS.set(64);
			((EditBox) widget(0)).setValue("999");
			((CycleButton<?>) widget(1)).onPress();
			((CycleButton<?>) widget(2)).onPress();
			((Button) widget(4)).onPress();
			// Traced: 999 is capped to 64, one press turns Cylinder into Sphere, one press turns
			// fluids from true to false, and drop items is untouched.
			assertEquals(new WorldbreakerSettings(64, SPHERE, false, false), stack.get(SmDataComponents.WORLDBREAKER_SETTINGS.get()));
			assertEquals(List.of("Worldbreaker settings saved."), host.player.actionBar);
			((EditBox) widget(0)).setValue("");
			((Button) widget(4)).onPress();
			// Saving an empty radius box stores 8, and the other fields stay as saved above.
			assertEquals(8, stack.get(SmDataComponents.WORLDBREAKER_SETTINGS.get()).radius());

			// Moving the stack out of the off hand closes both the screen and the menu within one
			// tick, since the menu is tied to that hand.
			host.player.setItemInHand(OFF_HAND, ItemStack.EMPTY);
			host.player.setItemInHand(MAIN_HAND, stack);
			host.tick(1);
			assertNull(Minecraft.getInstance().screen);
			assertNull(host.player.containerMenu);
		}
		try (TestHost host = new TestHost(world)) {
			// join puts a new Worldbreaker in the main hand before the player is placed, yet the
			// stack seen here carries the settings saved by the first host.
			assertEquals(new WorldbreakerSettings(8, SPHERE, false, false),
					host.player.getItemInHand(MAIN_HAND).get(SmDataComponents.WORLDBREAKER_SETTINGS.get()));
		}
	}

	@Test
	void hudShowsTheThreeNewestJobsUntilFinishedOnesExpire() {
		try (TestHost host = new TestHost()) {
			for (int index = 0; index < 4; index++) {
				// The fields come out in the HUD as scanned 1 of total 4 (hence 25.0%), removed,
				// radius, shape and position. Only the last status, index 3, is marked finished.
				PacketDistributor.sendToPlayer(host.player, new WorldbreakerJobStatusPayload(UUID.randomUUID(), 1L, 4L, index, index, "cube", 0, -index, 0,
						index == 3));
				Minecraft.getInstance().tick();
			}
			// Only the three newest of the four are shown, newest first, so index 0 is dropped.
			assertEquals(List.of("Worldbreaker Cube r=3 @ 0 -3 0", "25.0%  scanned 1 / 4  removed 3", "Worldbreaker Cube r=2 @ 0 -2 0",
					"25.0%  scanned 1 / 4  removed 2", "Worldbreaker Cube r=1 @ 0 -1 0", "25.0%  scanned 1 / 4  removed 1"), drawn());
			// After 40 ticks the finished index-3 entry has expired, and index 2 moves to the top.
			host.tick(40);
			assertEquals("Worldbreaker Cube r=2 @ 0 -2 0", drawn().get(0));

			Minecraft.getInstance().options.hideGui = true;
			assertTrue(drawn().isEmpty());
			Minecraft.getInstance().options.hideGui = false;
			SmClientConfig.SHOW_WORLD_BREAKER_OVERLAY.set(false);
			assertTrue(drawn().isEmpty());
			// Removing the player from the server clears the client's job list as well.
			host.server.getPlayerList().remove(host.player);
			assertTrue(WorldbreakerClientRuntime.snapshot().isEmpty());
		}
	}

	@Test
	void theConfigButtonOpensTheGenericConfigurationScreen() {
		Minecraft.getInstance().setScreen(MOD.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
				.createScreen(MOD, null));
		List<String> lines = drawn();
		// Closing before the asserts means a failed assert does not leave this screen open.
		Minecraft.getInstance().setScreen(null);
		assertEquals("sprengmeister configuration", lines.get(0));
		assertTrue(lines.contains("SERVER worldbreaker.maxRadius = 512"));
	}

	@Test
	void payloadsSurviveTheWireAndTheSavedSettingsCodecChecksItsInput() {
		// The total of 1L << 40 does not fit in an int, and the coordinates are negative; both
		// still survive the trip.
		WorldbreakerJobStatusPayload status = new WorldbreakerJobStatusPayload(UUID.randomUUID(), 5L, 1L << 40, 3L, 7, "cylinder", -64,
				-30_000_000, 12, true);
		assertEquals(status, roundTrip(WorldbreakerJobStatusPayload.STREAM_CODEC, status));
		WorldbreakerJobSyncPayload sync = new WorldbreakerJobSyncPayload(List.of(status, status));
		assertEquals(sync, roundTrip(WorldbreakerJobSyncPayload.STREAM_CODEC, sync));
		// A radius of 700 is above the saved codec's limit, yet the wire codec carries it
		// unchanged.
		WorldbreakerSettingsPayload settings = new WorldbreakerSettingsPayload(OFF_HAND, new WorldbreakerSettings(700, CUBE, true, false));
		assertEquals(settings, roundTrip(WorldbreakerSettingsPayload.STREAM_CODEC, settings));

		// Bytes are written by hand in the settings wire layout: a varint radius, a shape name,
		// then the fluids and drops flags. The unknown shape name decodes as SPHERE.
		ByteBuf unknownShape = Unpooled.buffer();
		ByteBufCodecs.VAR_INT.encode(unknownShape, 4);
		ByteBufCodecs.STRING_UTF8.encode(unknownShape, "pyramid");
		unknownShape.writeBoolean(false).writeBoolean(true);
		assertEquals(new WorldbreakerSettings(4, SPHERE, false, true), WorldbreakerSettings.STREAM_CODEC.decode(unknownShape));

		WorldbreakerSettings saved = new WorldbreakerSettings(512, CYLINDER, true, false);
		assertEquals(saved, WorldbreakerSettings.CODEC.decode(WorldbreakerSettings.CODEC.encode(saved)));
		// The saved codec accepts radii from 1 to 512: 512 round-trips above, while 0 and 513
		// throw.
		for (int radius : new int[] {0, 513}) {
			assertThrows(IllegalArgumentException.class, () -> WorldbreakerSettings.CODEC.decode(JsonParser.parseString(
					"{\"radius\": " + radius + ", \"shape\": \"cube\", \"affect_fluids\": false, \"drop_items\": true}")));
		}
	}
}
