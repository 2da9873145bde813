/*
 * Immutable Worldbreaker rules: disabled dimension ids, protected block ids, and a flag for
 * protecting block entities. Raw comma-separated config strings go through splitCsv into lists,
 * and parseLocations trims each entry and keeps only the ones ResourceLocation.tryParse accepts.
 * The compact constructor then copies both sets into unmodifiable ones. Lookups are plain set
 * membership.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import de.lorbelix.sprengmeister.config.SmServerConfig;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record WorldbreakerRuleSet(Set<ResourceLocation> disabledDimensions, Set<ResourceLocation> protectedBlocks,
        boolean protectBlockEntities) {
    public static final WorldbreakerRuleSet EMPTY = new WorldbreakerRuleSet(Set.of(), Set.of(), false);

    /**
     * Set.copyOf makes both sets unmodifiable and throws a NullPointerException for a null set or
     * element, so EMPTY and parsed sets alike cannot be changed afterwards.
     */
    public WorldbreakerRuleSet {
        disabledDimensions = Set.copyOf(disabledDimensions);
        protectedBlocks = Set.copyOf(protectedBlocks);
    }

    /**
     * Reads the config directly on each call, with none of the caching done by
     * WorldbreakerProtectionRules.
     */
    public static WorldbreakerRuleSet fromConfig() {
        return parseCsv(
                SmServerConfig.worldbreakerDisabledDimensions(),
                SmServerConfig.worldbreakerProtectedBlocks(),
                SmServerConfig.protectWorldbreakerBlockEntities());
    }

    public static WorldbreakerRuleSet parseCsv(String rawDisabledDimensions, String rawProtectedBlocks,
            boolean protectBlockEntities) {
        return parse(splitCsv(rawDisabledDimensions), splitCsv(rawProtectedBlocks), protectBlockEntities);
    }

    public static WorldbreakerRuleSet parse(List<String> disabledDimensions, List<String> protectedBlocks,
            boolean protectBlockEntities) {
        return new WorldbreakerRuleSet(parseLocations(disabledDimensions), parseLocations(protectedBlocks),
                protectBlockEntities);
    }

    public boolean isDimensionDisabled(ResourceLocation dimensionId) {
        return disabledDimensions.contains(dimensionId);
    }

    public boolean isProtectedBlock(ResourceLocation blockId) {
        return protectedBlocks.contains(blockId);
    }

    /**
     * Null or blank input gives no rules; otherwise "minecraft:the_end, ,foo:bar" splits into
     * three pieces, and String.split drops trailing empty pieces.
     */
    private static List<String> splitCsv(String rawValue) {
        if (rawValue == null || rawValue.isBlank()) {
            return List.of();
        }
        return List.of(rawValue.split(","));
    }

    /**
     * The LinkedHashSet keeps first-seen order and drops duplicates, so " minecraft:stone
     * ,minecraft:stone" yields one id; an entry that tryParse rejects is skipped without any
     * message.
     */
    private static Set<ResourceLocation> parseLocations(List<String> values) {
        Set<ResourceLocation> locations = new LinkedHashSet<>();
        for (String value : values) {
            String trimmed = value.trim();
            if (trimmed.isEmpty()) {
                continue;
            }

            ResourceLocation location = ResourceLocation.tryParse(trimmed);
            if (location != null) {
                locations.add(location);
            }
        }
        return locations;
    }
}
