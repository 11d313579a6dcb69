// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** An item of one material with its meta and its tag compound, which only NBTItem reads and writes. */
public class ItemStack {

	/**
	 * equals is not overridden, so two alike items are unequal here, unlike Bukkit.
	 */
	private final Material type;
	private ItemMeta meta;
	private final Map<String, Object> tags = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() { return type; }

	/** A copy of the meta, or null for AIR. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	/** The tag compound itself: flat keys mapped to String, Boolean, Integer, Double or Float. */
	public Map<String, Object> getTags() { return tags; }

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.setItemMeta(meta);
		copy.tags.putAll(tags);
		return copy;
	}

	/** The form in which a YAML file holds the item. */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("==", "ItemStack");
		map.put("type", type.name());
		if (meta != null) map.put("meta", meta.serialize());
		if (!tags.isEmpty()) map.put("tags", new LinkedHashMap<>(tags));
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")));
		if (map.get("meta") != null) item.meta = ItemMeta.deserialize((Map<String, Object>) map.get("meta"));
		if (map.get("tags") != null) item.tags.putAll((Map<String, Object>) map.get("tags"));
		return item;
	}
}
