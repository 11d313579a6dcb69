// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;

public class Egg extends Entity {

	public Egg(Location location) {
		super(EntityType.EGG, location);
	}
}
