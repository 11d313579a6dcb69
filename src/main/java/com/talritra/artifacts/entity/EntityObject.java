/*
 * Holds one creature type's drop settings built by EntityManager: its type name, the Id of the
 * drop table it uses, whether spawner mobs are excluded, a level and a rarity.
 */
package com.talritra.artifacts.entity;

public class EntityObject {

	public String Id, dropTableKey;
	public boolean denyDropsFromSpawners;
	public int level;
	public int rarity;
	
	public EntityObject(String Id, String dropTableKey, boolean denyDropsFromSpawners, int level, int rarity) {
		this.Id = Id;
		this.dropTableKey = dropTableKey;
		this.denyDropsFromSpawners = denyDropsFromSpawners;
		this.level = level;
		this.rarity = rarity;
	}
	
}
