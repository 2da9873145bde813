// Stand-in for the host: an advancement criterion, a trigger and its conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public record Criterion(String trigger, JsonObject conditions) {
}
