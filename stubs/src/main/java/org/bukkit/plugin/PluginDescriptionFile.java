// Stand-in for Bukkit's PluginDescriptionFile (stubs/, as no registry serves Bukkit): a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	/**
	 * Bukkit throws InvalidDescriptionException when name, main or version is missing, but this
	 * stub checks none of them.
	 */
	public PluginDescriptionFile(InputStream stream) {
		yml = new Yaml().load(stream);
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getCommands() {
		return yml.containsKey("commands") ? (Map<String, Object>) yml.get("commands") : Map.of();
	}
}
