// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.event.entity;

import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class CreatureSpawnEvent extends Event {

	public enum SpawnReason {
		NATURAL, SPAWNER, CUSTOM
	}

	private final Creature creature;
	private final SpawnReason reason;

	public CreatureSpawnEvent(Creature creature, SpawnReason reason) {
		this.creature = creature;
		this.reason = reason;
	}

	public Entity getEntity() { return creature; }
	public SpawnReason getSpawnReason() { return reason; }
}
