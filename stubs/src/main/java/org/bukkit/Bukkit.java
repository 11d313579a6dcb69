// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {

	public static Inventory createInventory(Object owner, int size, String title) {
		// Owner is dropped and size unchecked; Bukkit keeps the holder and rejects sizes not a
		// multiple of nine.
		return new Inventory(size, title);
	}
}
