// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.UnaryOperator;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file as nested sections; a dotted path names a value inside nested sections. */
public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();

	private static Yaml yaml() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options);
	}

	/** A file that does not exist loads as empty. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object loaded = yaml().load(reader);
				if (loaded instanceof Map) config.root = (Map<String, Object>) fromYaml(loaded);
			} catch (IOException e) {
				System.out.println("Could not load " + file + ": " + e.getMessage());
			}
		}
		return config;
	}

	public void save(File file) throws IOException {
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			yaml().dump(toYaml(root), writer);
		}
	}

	/** Items become maps in the file and come back as items. */
	private static Object toYaml(Object value) {
		return walk(value, v -> v instanceof ItemStack ? ((ItemStack) v).serialize() : v);
	}

	@SuppressWarnings("unchecked")
	private static Object fromYaml(Object value) {
		// Only maps tagged "ItemStack" come back as objects; Bukkit restores every registered
		// serializable type.
		return walk(value, v -> v instanceof Map && "ItemStack".equals(((Map<?, ?>) v).get("==")) ? ItemStack.deserialize((Map<String, Object>) v) : v);
	}

	/** Converts the value, then copies the sections and lists in it with each of their values walked. */
	private static Object walk(Object value, UnaryOperator<Object> convert) {
		value = convert.apply(value);
		if (value instanceof List) {
			List<Object> list = new ArrayList<>();
			for (Object o : (List<?>) value) list.add(walk(o, convert));
			return list;
		}
		if (value instanceof Map) {
			Map<String, Object> map = new LinkedHashMap<>();
			((Map<?, ?>) value).forEach((k, v) -> map.put(String.valueOf(k), walk(v, convert)));
			return map;
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) return null;
			node = ((Map<String, Object>) node).get(key);
		}
		return node;
	}

	/** Creates the sections on the way; a null value removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = (Map<String, Object>) next;
		}
		if (value == null) section.remove(keys[keys.length - 1]);
		else section.put(keys[keys.length - 1], value);
	}

	/** True for a value and for a section. */
	public boolean contains(String path) { return get(path) != null; }

	/**
	 * Ignores deep and gives only top-level keys; Bukkit adds nested paths when deep is true.
	 */
	public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(root.keySet()); }

	public String getString(String path) { return getString(path, null); }

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null || value instanceof Map ? def : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) { return getBoolean(path, false); }

	public boolean getBoolean(String path, boolean def) {
		Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	/** An empty list for a missing key. */
	public List<String> getStringList(String path) {
		List<String> strings = new ArrayList<>();
		if (get(path) instanceof List) {
			for (Object o : (List<?>) get(path)) if (o != null) strings.add(o.toString());
		}
		return strings;
	}

	/** Null for a missing key. */
	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}
}
