// Stand-in for the Bukkit API: a plug-in's settings, kept in a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void load(File file) throws IOException {
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			// A top-level YAML value that is not a map throws ClassCastException here; Bukkit
			// throws InvalidConfigurationException.
			Map<String, Object> loaded = new Yaml().load(in);
			if (loaded != null) {
				values.putAll(loaded);
			}
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml().dump(values, out);
		}
	}
}
