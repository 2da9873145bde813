// Stand-in for the host: answers whether a resource exists in the mod's own resources folder.
package net.neoforged.neoforge.common.data;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;

public class ExistingFileHelper {
	private final Path resourcesRoot;

	public ExistingFileHelper(Path resourcesRoot) {
		this.resourcesRoot = resourcesRoot;
	}

	/** Looks for assets/NAMESPACE/PREFIX/PATH+SUFFIX, for example a texture's .png. */
	public boolean exists(ResourceLocation location, String pathPrefix, String pathSuffix) {
		return Files.isRegularFile(resourcesRoot.resolve("assets").resolve(location.getNamespace()).resolve(pathPrefix)
				.resolve(location.getPath() + pathSuffix));
	}
}
