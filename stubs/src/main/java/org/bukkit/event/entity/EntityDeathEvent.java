// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.event.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/** Fired when an entity dies; the server drops getDrops() once the handlers have run. */
public class EntityDeathEvent extends Event {

	private final Entity entity;
	private final List<ItemStack> drops = new ArrayList<>();

	public EntityDeathEvent(Entity entity) {
		this.entity = entity;
	}

	public Entity getEntity() { return entity; }
	public List<ItemStack> getDrops() { return drops; }
}
