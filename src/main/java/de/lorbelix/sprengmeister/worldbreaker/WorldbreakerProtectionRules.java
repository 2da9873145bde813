/*
 * Decides whether a Worldbreaker may act in a dimension or on a block, based on rules built from
 * the server config. Both public checks go through currentRules, which reads the three config
 * values on every call but rebuilds the rule set only when their combined hash differs from the
 * last one, keeping the result in two static fields. A block counts as protected if any one of
 * three tests passes: the block-entity flag, the immune tag, or the configured block id list.
 */
package de.lorbelix.sprengmeister.worldbreaker;

import de.lorbelix.sprengmeister.config.SmServerConfig;
import de.lorbelix.sprengmeister.registry.SmTags;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

public final class WorldbreakerProtectionRules {
    private static WorldbreakerRuleSet cachedRuleSet = WorldbreakerRuleSet.EMPTY;
    /**
     * Starts at Integer.MIN_VALUE so that the first call normally mismatches and parses the
     * config; until then the cached set is EMPTY.
     */
    private static int cachedRuleFingerprint = Integer.MIN_VALUE;

    private WorldbreakerProtectionRules() {
    }

    public static boolean isDimensionDisabled(ServerLevel level) {
        return currentRules().isDimensionDisabled(level.dimension().location());
    }

    public static boolean isProtectedBlock(ServerLevel level, BlockPos pos, BlockState state) {
        var rules = currentRules();
        // When the flag is off, block entities can still be protected by the tag or the id list
        // below.
        if (rules.protectBlockEntities() && state.hasBlockEntity()) {
            return true;
        }
        if (state.is(SmTags.Blocks.WORLDBREAKER_IMMUNE)) {
            return true;
        }
        return rules.isProtectedBlock(BuiltInRegistries.BLOCK.getKey(state.getBlock()));
    }

    // Re-parses the config values only when their hash changes.
    private static WorldbreakerRuleSet currentRules() {
        String disabledDimensions = SmServerConfig.worldbreakerDisabledDimensions();
        String protectedBlocks = SmServerConfig.worldbreakerProtectedBlocks();
        boolean protectBlockEntities = SmServerConfig.protectWorldbreakerBlockEntities();

        int fingerprint = Objects.hash(disabledDimensions, protectedBlocks, protectBlockEntities);
        // The cached set is replaced before the fingerprint is stored, and both stay in place
        // until the config values change.
        if (fingerprint != cachedRuleFingerprint) {
            cachedRuleSet = WorldbreakerRuleSet.parseCsv(disabledDimensions, protectedBlocks, protectBlockEntities);
            cachedRuleFingerprint = fingerprint;
        }

        return cachedRuleSet;
    }
}
