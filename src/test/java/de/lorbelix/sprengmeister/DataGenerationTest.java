/*
 * Checks that a full data-generator run reproduces the committed generated resources exactly, and
 * that a run with no existing resources fails. It also checks that the English and German language
 * files have the same keys and that English has every translation key found in the main sources.
 */
package de.lorbelix.sprengmeister;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.lorbelix.sprengmeister.worldbreaker.WorldbreakerShape;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.data.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
	private static final Path GENERATED = Path.of("src/generated/resources");

	/**
	 * Maps each regular file's path relative to root to its contents. The map is sorted by path,
	 * so a failed comparison lists both sides in the same order.
	 */
	private static Map<Path, String> files(Path root) throws IOException {
		Map<Path, String> files = new TreeMap<>();
		try (Stream<Path> paths = Files.walk(root)) {
			for (Path path : paths.filter(Files::isRegularFile).toList()) {
				files.put(root.relativize(path), Files.readString(path));
			}
		}
		return files;
	}

	private static JsonObject lang(String locale) throws IOException {
		return JsonParser.parseString(Files.readString(GENERATED.resolve("assets/sprengmeister/lang/" + locale + ".json"))).getAsJsonObject();
	}

	@Test
	void theDataRunWritesTheCommittedFilesAndFailsWithoutTheTexture(@TempDir Path output) throws IOException {
		// The generator writes to a temp directory and reads existing assets from
		// src/main/resources. Its output must match the committed tree file for file, and there
		// must be five files.
		Main.main(new String[] {"--all", "--output", output.resolve("run").toString(), "--existing", "src/main/resources"});
		assertEquals(files(GENERATED), files(output.resolve("run")));
		assertEquals(5, files(GENERATED).size());

		Files.createDirectories(output.resolve("no-texture"));
		// With an empty directory as the existing resources, the client run finds no texture and
		// throws.
		assertThrows(IllegalArgumentException.class, () -> Main.main(new String[] {"--client", "--output", output.resolve("again").toString(),
				"--existing", output.resolve("no-texture").toString()}));
	}

	@Test
	void bothLanguagesHoldEveryKeyTheCodeUses() throws IOException {
		JsonObject english = lang("en_us");
		assertEquals(english.keySet(), lang("de_de").keySet());
		// Matches quoted literals that start with one of these prefixes, then ".sprengmeister.",
		// then lowercase letters, underscores or dots.
		Pattern key = Pattern.compile("\"((?:message|screen|tooltip|enum|bool|itemGroup)\\.sprengmeister\\.[a-z_.]+)\"");
		List<String> used = new ArrayList<>();
		try (Stream<Path> sources = Files.walk(Path.of("src/main/java"))) {
			for (Path source : sources.filter(path -> path.toString().endsWith(".java")).toList()) {
				for (Matcher matcher = key.matcher(Files.readString(source)); matcher.find(); ) {
					// Files under a /data/ path are left out of the count.
					if (!source.toString().contains("/data/")) {
						used.add(matcher.group(1));
					}
				}
			}
		}
		// Requiring more than 20 keys keeps an empty scan from passing with nothing checked.
		assertTrue(used.size() > 20, used::toString);
		for (String found : used) {
			// A key ending in "." is a prefix, checked once for each shape with that shape's
			// serialized name appended. Any other key runs the loop once with a null shape and is
			// checked as written.
			for (WorldbreakerShape shape : found.endsWith(".") ? WorldbreakerShape.values() : new WorldbreakerShape[1]) {
				String translated = shape == null ? found : found + shape.getSerializedName();
				assertTrue(english.has(translated), translated);
			}
		}
	}
}
