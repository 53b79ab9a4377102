// Stand-in for the Bukkit API: the options of a FileConfiguration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	// No plug-in here bundles a config.yml of defaults, so there are no defaults to copy.
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
