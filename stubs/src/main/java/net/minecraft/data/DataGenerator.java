// Stand-in for the host: collects the providers of a data run and runs them in order.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
	private final PackOutput packOutput;
	private final List<DataProvider> providers = new ArrayList<>();

	public DataGenerator(Path outputFolder) {
		this.packOutput = new PackOutput(outputFolder);
	}

	public PackOutput getPackOutput() {
		return packOutput;
	}

	/** Adds the provider only when run is true, as for the side a run leaves out. */
	public <T extends DataProvider> T addProvider(boolean run, T provider) {
		if (run) {
			providers.add(provider);
		}
		return provider;
	}

	public void run() throws IOException {
		for (DataProvider provider : providers) {
			provider.run();
			System.out.println("Data provider done: " + provider.getName());
		}
	}
}
