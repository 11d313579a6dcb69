// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

	public PlayerInventory() {
		super(36, "Inventory");
	}
}
