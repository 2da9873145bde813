// Stand-in for the host: the data run. Arguments: --output DIR --existing DIR [--client] [--server]
// [--all]; with no side named, both run.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws IOException {
		List<String> arguments = List.of(args);
		// Both sides run when neither is named, unlike Minecraft's data run, which runs only the
		// sides that --client, --server or --all name.
		boolean all = arguments.contains("--all") || !arguments.contains("--client") && !arguments.contains("--server");
		ModLoader.load(Dist.CLIENT);
		DataGenerator generator = new DataGenerator(Path.of(value(arguments, "--output")));
		ModLoader.postEvent(new GatherDataEvent(generator, new ExistingFileHelper(Path.of(value(arguments, "--existing"))),
				all || arguments.contains("--client"), all || arguments.contains("--server"),
				CompletableFuture.completedFuture(HolderLookup.Provider.EMPTY)));
		generator.run();
	}

	private static String value(List<String> arguments, String name) {
		int index = arguments.indexOf(name);
		if (index < 0 || index + 1 >= arguments.size()) {
			throw new IllegalArgumentException("Missing argument " + name + " DIR");
		}
		return arguments.get(index + 1);
	}
}
