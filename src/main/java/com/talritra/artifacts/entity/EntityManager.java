/*
 * Builds entities from the entities config with one entry per creature type whose drops are
 * enabled. reload walks every EntityType, writes default drop settings for creature types the
 * config lacks, then reads each type's settings back. getEntity finds entries by the type's
 * toString value.
 */
package com.talritra.artifacts.entity;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.database.DatabaseObject;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;

public class EntityManager {

	public List<EntityObject> entities = new ArrayList<EntityObject>();
	public DatabaseObject database;
	
	public EntityManager() {
		this.database = Artifacts.plugin.database.createDatabaseObject("entities", "config");
		reload();
	}
	
	public void reload() {
		database.reload();
		entities.clear();
	
		for (EntityType entity : EntityType.values()) {
			// UNKNOWN is excluded before its entity class is examined.
			if (entity != EntityType.UNKNOWN) {
				// Only types whose class is a Creature subtype are configured; all others never
				// appear in entities.
				if (Creature.class.isAssignableFrom(entity.getEntityClass())) {
					if (!database.contains(entity.toString())) {
						// write default drop settings for creature types missing from the config
						database.set(entity + ".dropsEnabled", true);
						database.set(entity + ".denyDropsFromSpawners", true);
						database.set(entity + ".drop.dropTable", "default");
						database.set(entity + ".drop.rarity", 10);
						// Saving happens for each type written, so a first run with an empty
						// config saves once per creature type.
						database.saveConfig();
					} 
					
					if (database.getBoolean(entity + ".dropsEnabled")) {
						// The fallbacks apply when a key has been removed from an existing entry.
						String dropTableKey = database.getString(entity + ".drop.dropTable", "default");
						boolean denyDropsFromSpawners = database.getBoolean(entity + ".denyDropsFromSpawners", false);
						// The level is always 0 here; it is not read from the config.
						int minimumLevel = 0;
						int rarity = database.getInt(entity + ".drop.rarity");
						entities.add(new EntityObject(entity.toString(), dropTableKey, denyDropsFromSpawners, minimumLevel, rarity));
					}
				}
			}
		}
		
	}
	
	/**
	 * Returns null for non-creature types and for types whose drops are disabled, since neither is
	 * added to the list.
	 */
	public EntityObject getEntity(String id) {
		for (EntityObject entity : entities) {
			if (entity.Id.equals(id)) {
				return entity;
			}
		}
		return null;
	}
	
}
