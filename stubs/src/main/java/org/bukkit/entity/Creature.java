// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Creature extends Entity {

	private Player killer;

	public Creature(EntityType type, Location location) {
		super(type, location);
	}

	/** The player who killed this creature, or null. */
	public Player getKiller() { return killer; }
	public void setKiller(Player killer) { this.killer = killer; }
}
