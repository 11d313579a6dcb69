// Stand-in for the host's NBT item library, written for this plug-in's calls; not the real library.
package de.tr7zw.itemnbtapi;

import java.util.Map;

import org.bukkit.inventory.ItemStack;

/** Reads and writes the tag compound of a copy of the item; getItem() returns that same copy. */
public class NBTItem {

	private final ItemStack item;

	public NBTItem(ItemStack item) {
		this.item = item.clone();
	}

	public ItemStack getItem() { return item; }

	private Map<String, Object> tags() { return item.getTags(); }

	public boolean hasKey(String key) { return tags().containsKey(key); }
	public void removeKey(String key) { tags().remove(key); }

	public void setString(String key, String value) { tags().put(key, value); }
	public void setBoolean(String key, Boolean value) { tags().put(key, value); }
	public void setInteger(String key, Integer value) { tags().put(key, value); }
	public void setDouble(String key, Double value) { tags().put(key, value); }
	public void setFloat(String key, Float value) { tags().put(key, value); }

	/** "" for a missing key. */
	public String getString(String key) {
		Object value = tags().get(key);
		return value == null ? "" : value.toString();
	}

	public Integer getInteger(String key) { return number(key).intValue(); }
	public Double getDouble(String key) { return number(key).doubleValue(); }
	public Float getFloat(String key) { return number(key).floatValue(); }

	public Boolean getBoolean(String key) {
		return Boolean.TRUE.equals(tags().get(key));
	}

	/** 0 for a missing key; a file that held the item may give back a Float as a Double. */
	private Number number(String key) {
		Object value = tags().get(key);
		return value instanceof Number ? (Number) value : 0;
	}
}
