/*
 * Defines three region shapes around an origin block and tests whether a single block or an
 * axis-aligned box lies in them. contains checks one position; intersects measures the gap from
 * the origin to the box on each axis, and a false result means no block of the box is in the
 * shape. All distance math is done in long. Lowercase enum names serve as serialized form, codec
 * values and translation keys.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.util.StringRepresentable;

public enum WorldbreakerShape implements StringRepresentable {
    SPHERE,
    CUBE,
    CYLINDER;

    public static final Codec<WorldbreakerShape> CODEC = Codec.STRING.xmap(
            WorldbreakerShape::byName,
            WorldbreakerShape::getSerializedName);

    /**
     * A null or unknown name falls back to SPHERE, so the codecs built on this never fail on a bad
     * name.
     */
    public static WorldbreakerShape byName(String name) {
        for (WorldbreakerShape value : values()) {
            if (value.getSerializedName().equals(name)) {
                return value;
            }
        }
        return SPHERE;
    }

    public Component displayName() {
        return Component.translatable("enum.sprengmeister.worldbreaker_shape." + getSerializedName());
    }

    public boolean contains(BlockPos origin, int radius, int x, int y, int z) {
        // Squaring differences of world coordinates can exceed int range, so the arithmetic is
        // widened to long first.
        long dx = (long) x - origin.getX();
        long dy = (long) y - origin.getY();
        long dz = (long) z - origin.getZ();
        return switch (this) {
            // With origin (0,0,0) and radius 2, block (1,1,1) gives 3 <= 4 and is inside, while
            // (2,1,0) gives 5 and is outside.
            case SPHERE -> dx * dx + dy * dy + dz * dz <= (long) radius * radius;
            case CUBE -> Math.abs(dx) <= radius && Math.abs(dy) <= radius && Math.abs(dz) <= radius;
            // A vertical cylinder: circular in x and z, and 2 * radius + 1 blocks tall.
            case CYLINDER -> dx * dx + dz * dz <= (long) radius * radius && Math.abs(dy) <= radius;
        };
    }

    public boolean intersects(BlockPos origin, int radius, int minX, int maxX, int minY, int maxY, int minZ, int maxZ) {
        // CUBE boxes are never rejected here.
        if (this == CUBE) {
            return true;
        }

        long dx = axisDistance(origin.getX(), minX, maxX);
        long dz = axisDistance(origin.getZ(), minZ, maxZ);
        // Only horizontal distance is checked for a cylinder; the vertical extent is not tested
        // here.
        if (this == CYLINDER) {
            return dx * dx + dz * dz <= (long) radius * radius;
        }

        long dy = axisDistance(origin.getY(), minY, maxY);
        return dx * dx + dy * dy + dz * dz <= (long) radius * radius;
    }

    /**
     * Gives the gap from value to the range and 0 inside it; value 5 against range 8..12 gives 3.
     */
    private static long axisDistance(int value, int min, int max) {
        if (value < min) {
            return (long) min - value;
        }
        if (value > max) {
            return (long) value - max;
        }
        return 0L;
    }

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
