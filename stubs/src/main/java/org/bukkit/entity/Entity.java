// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public class Entity {

	private final EntityType type;
	protected Location location;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public EntityType getType() { return type; }

	/** A copy: changing it does not move the entity. */
	public Location getLocation() { return location.clone(); }

	public World getWorld() { return new World(); }

	public void setMetadata(String key, MetadataValue value) {
		// Replaces every value under the key; Bukkit keeps one value per owning plugin.
		metadata.put(key, new ArrayList<>(List.of(value)));
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public List<MetadataValue> getMetadata(String key) {
		return metadata.getOrDefault(key, new ArrayList<>());
	}
}
