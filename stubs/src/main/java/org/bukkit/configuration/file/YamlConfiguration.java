// Stand-in for Bukkit's YamlConfiguration (stubs/, as no registry serves Bukkit), handing on to SnakeYAML: dotted paths nest.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Options options = new Options();

	//A missing file loads empty
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			// A file whose top level is not a mapping throws ClassCastException out of this call,
			// whereas Bukkit logs the error and returns an empty configuration.
			Map<String, Object> data = new Yaml().load(reader);
			if (data != null) {
				config.root = data;
			}
		} catch (IOException e) {
			//Nothing to load
		}
		return config;
	}

	public Options options() {
		return options;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
		}
		// A null value is stored and saved as null, whereas Bukkit removes the key.
		section.put(keys[keys.length - 1], value);
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public int getInt(String path) {
		return getInt(path, 0);
	}

	public int getInt(String path, int def) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : def;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : false;
	}

	private List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : new ArrayList<Object>();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		for (Object item : getList(path)) {
			// Every item is kept, maps and null included, whereas Bukkit keeps only strings and
			// primitive wrappers.
			list.add(String.valueOf(item));
		}
		return list;
	}

	public List<Double> getDoubleList(String path) {
		List<Double> list = new ArrayList<Double>();
		for (Object item : getList(path)) {
			// Only numbers are kept, whereas Bukkit also parses numeric strings.
			if (item instanceof Number) {
				list.add(((Number) item).doubleValue());
			}
		}
		return list;
	}

	//The header as "#" lines, then the settings
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		StringBuilder text = new StringBuilder();
		if (options.header != null) {
			for (String line : options.header.split("\n")) {
				text.append("# ").append(line).append("\n");
			}
		}
		if (!root.isEmpty()) {
			DumperOptions dumperOptions = new DumperOptions();
			dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			text.append(new Yaml(dumperOptions).dump(root));
		}
		Files.writeString(file.toPath(), text);
	}

	public static class Options {
		private String header;

		public Options header(String header) {
			this.header = header;
			return this;
		}

		//No defaults are ever added, so there is nothing to copy
		public Options copyDefaults(boolean value) {
			return this;
		}
	}
}
