// The host's part, played once through the stand-in in stubs/: loads the mod as server and client,
// starts a server with one player holding a Worldbreaker, sets it up on its screen, uses it on the
// flat ground and ticks until the job is done. Run it as the README says; it is not a test.
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

public final class PlayWorldbreaker {
    public static void main(String[] args) {
        ModLoader.load(Dist.CLIENT);
        MinecraftServer server = new MinecraftServer(new MinecraftServer.World());
        server.start();
        ServerPlayer player = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Alex"), 0);
        player.setItemInHand(InteractionHand.MAIN_HAND,
                new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse("sprengmeister:worldbreaker"))));
        Minecraft client = Minecraft.getInstance();
        client.connect(player);
        server.getPlayerList().placeNewPlayer(player);

        // Right-click in air opens the settings screen; radius 3, shape cube, then Save.
        player.useItem(InteractionHand.MAIN_HAND);
        System.out.println("Screen: " + client.render().getDrawnStrings());
        for (AbstractWidget widget : client.screen.children()) {
            if (widget instanceof EditBox radius) {
                radius.setValue("3");
            } else if (widget instanceof CycleButton<?> shape && widget.getMessage().getString().startsWith("Shape")) {
                shape.onPress();
            } else if (widget instanceof Button save) {
                save.onPress();
            }
        }
        player.closeContainer();

        BlockPos origin = new BlockPos(0, LevelChunk.SURFACE_Y, 0);
        player.useItemOn(InteractionHand.MAIN_HAND, origin);
        // Ticks until the job reports completion, printing the HUD every 20 ticks and at the end.
        for (int tick = 1; !player.chat.contains("Worldbreaker job completed."); tick++) {
            server.tick();
            client.tick();
            if (tick % 20 == 0 || player.chat.contains("Worldbreaker job completed.")) {
                System.out.println("HUD at tick " + tick + ": " + client.render().getDrawnStrings());
            }
        }
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/sprengmeister worldbreaker list");

        int removed = 0;
        for (int x = -3; x <= 3; x++) {
            for (int y = -3; y <= 0; y++) {
                for (int z = -3; z <= 3; z++) {
                    removed += server.overworld().getBlockState(origin.offset(x, y, z)).isAir() ? 1 : 0;
                }
            }
        }
        System.out.println("Chat: " + player.chat);
        System.out.println("Action bar: " + player.actionBar);
        System.out.println("Blocks removed from the ground: " + removed);
        server.stop();
    }
}
