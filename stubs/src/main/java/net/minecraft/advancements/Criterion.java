// Stand-in for the host: an advancement criterion. No advancement is written, so it holds nothing.
package net.minecraft.advancements;

public record Criterion() {
}
