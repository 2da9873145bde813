// Stand-in for the host: the folder a data run writes into, split into assets and data.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class PackOutput {
	private final Path outputFolder;

	public PackOutput(Path outputFolder) {
		this.outputFolder = outputFolder;
	}

	public PathProvider createPathProvider(Target target, String kind) {
		return new PathProvider(outputFolder.resolve(target.directory), kind);
	}

	public enum Target {
		DATA_PACK("data"),
		RESOURCE_PACK("assets");

		private final String directory;

		Target(String directory) {
			this.directory = directory;
		}
	}

	public record PathProvider(Path root, String kind) {
		public Path json(ResourceLocation id) {
			return root.resolve(id.getNamespace()).resolve(kind).resolve(id.getPath() + ".json");
		}
	}
}
