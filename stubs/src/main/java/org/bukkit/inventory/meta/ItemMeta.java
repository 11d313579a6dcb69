// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {

	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private final Spigot spigot = new Spigot();

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }

	public boolean hasLore() { return lore != null && !lore.isEmpty(); }

	/** A new list on every call, or null when there is no lore. */
	public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

	/** Adds the enchantment; a level outside its limits needs ignoreLevelRestriction. */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < 1 || level > 3)) return false;
		enchants.put(enchantment, level);
		return true;
	}

	public boolean hasEnchant(Enchantment enchantment) { return enchants.containsKey(enchantment); }
	public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }
	public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }
	public Spigot spigot() { return spigot; }

	public class Spigot {

		private boolean unbreakable;

		public boolean isUnbreakable() { return unbreakable; }
		public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
	}

	@Override
	public ItemMeta clone() {
		ItemMeta copy = new ItemMeta();
		copy.displayName = displayName;
		copy.setLore(lore);
		copy.enchants.putAll(enchants);
		copy.flags.addAll(flags);
		copy.spigot.unbreakable = spigot.unbreakable;
		return copy;
	}

	/**
	 * Every key is written, a null name too, unlike Bukkit, which writes display-name, ItemFlags
	 * and Unbreakable and leaves out what is unset.
	 */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("name", displayName);
		map.put("lore", lore);
		Map<String, Integer> levels = new LinkedHashMap<>();
		enchants.forEach((e, level) -> levels.put(e.name(), level));
		map.put("enchants", levels);
		List<String> flagNames = new ArrayList<>();
		flags.forEach(f -> flagNames.add(f.name()));
		map.put("flags", flagNames);
		map.put("unbreakable", spigot.unbreakable);
		return map;
	}

	/**
	 * A map without enchants, flags or unbreakable throws here, unlike Bukkit, which takes missing
	 * keys as unset.
	 */
	@SuppressWarnings("unchecked")
	public static ItemMeta deserialize(Map<String, Object> map) {
		ItemMeta meta = new ItemMeta();
		meta.displayName = (String) map.get("name");
		meta.setLore((List<String>) map.get("lore"));
		((Map<String, Integer>) map.get("enchants")).forEach((e, level) -> meta.enchants.put(Enchantment.valueOf(e), level));
		((List<String>) map.get("flags")).forEach(f -> meta.flags.add(ItemFlag.valueOf(f)));
		meta.spigot.unbreakable = (Boolean) map.get("unbreakable");
		return meta;
	}
}
