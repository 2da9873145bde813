// Stand-in for the host: posted on each mod bus by the data run so mods add their providers.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * NeoForge's event also gives the mod container and the dev and reports flags; this stub has none
 * of these.
 */
public class GatherDataEvent extends Event {
	private final DataGenerator generator;
	private final ExistingFileHelper existingFileHelper;
	private final boolean includeClient;
	private final boolean includeServer;
	private final CompletableFuture<HolderLookup.Provider> lookupProvider;

	public GatherDataEvent(DataGenerator generator, ExistingFileHelper existingFileHelper, boolean includeClient, boolean includeServer,
			CompletableFuture<HolderLookup.Provider> lookupProvider) {
		this.generator = generator;
		this.existingFileHelper = existingFileHelper;
		this.includeClient = includeClient;
		this.includeServer = includeServer;
		this.lookupProvider = lookupProvider;
	}

	public DataGenerator getGenerator() {
		return generator;
	}

	public ExistingFileHelper getExistingFileHelper() {
		return existingFileHelper;
	}

	public boolean includeClient() {
		return includeClient;
	}

	public boolean includeServer() {
		return includeServer;
	}

	public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
		return lookupProvider;
	}
}
