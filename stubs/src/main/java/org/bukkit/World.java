// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/** The world of an entity; an item dropped in it lies on the ground, which the console shows. */
public class World {

	/**
	 * Only prints the item; Bukkit spawns it as an entity and returns that Item.
	 */
	public void dropItem(Location location, ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		String shown = meta == null || meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"";
		System.out.println("Dropped on the ground at " + location + ": " + item.getType() + shown);
	}
}
