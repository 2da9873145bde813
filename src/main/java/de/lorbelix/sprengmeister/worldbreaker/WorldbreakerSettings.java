/*
 * Player-chosen Worldbreaker parameters (radius, shape, fluid flag, drop flag), with a Codec for
 * stored data and a StreamCodec for the network. The two differ in checking: the Codec accepts
 * only radii from 1 to 512, while the stream codec accepts any varint and sends the shape as its
 * name, with unknown names mapped to sphere by byName. clamp bounds the radius by a given maximum.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.Mth;

public record WorldbreakerSettings(int radius, WorldbreakerShape shape, boolean affectFluids, boolean dropItems) {
    /**
     * Radius 8 sphere that leaves fluids alone and drops items; defaultSettings returns this same
     * instance.
     */
    public static final WorldbreakerSettings DEFAULT = new WorldbreakerSettings(8, WorldbreakerShape.SPHERE, false, true);
    public static final Codec<WorldbreakerSettings> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.intRange(1, 512).fieldOf("radius").forGetter(WorldbreakerSettings::radius),
            WorldbreakerShape.CODEC.fieldOf("shape").forGetter(WorldbreakerSettings::shape),
            Codec.BOOL.fieldOf("affect_fluids").forGetter(WorldbreakerSettings::affectFluids),
            Codec.BOOL.fieldOf("drop_items").forGetter(WorldbreakerSettings::dropItems)).apply(instance,
                    WorldbreakerSettings::new));

    /**
     * The shape travels as its lowercase name, for example "cube", and is decoded through byName.
     */
    public static final StreamCodec<ByteBuf, WorldbreakerSettings> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, WorldbreakerSettings::radius,
            ByteBufCodecs.STRING_UTF8, settings -> settings.shape().getSerializedName(),
            ByteBufCodecs.BOOL, WorldbreakerSettings::affectFluids,
            ByteBufCodecs.BOOL, WorldbreakerSettings::dropItems,
            (radius, shapeName, affectFluids, dropItems) -> new WorldbreakerSettings(radius, WorldbreakerShape.byName(shapeName),
                    affectFluids, dropItems));

    public static WorldbreakerSettings defaultSettings() {
        return DEFAULT;
    }

    public WorldbreakerSettings clamp(int maxRadius) {
        // Math.max keeps the upper bound at least 1, so maxRadius 0 or less gives radius 1; radius
        // 40 with maxRadius 32 gives 32, and radius 0 gives 1.
        return new WorldbreakerSettings(Mth.clamp(radius, 1, Math.max(1, maxRadius)), shape, affectFluids, dropItems);
    }
}
