// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.entity;

public enum EntityType {
	UNKNOWN(null),
	ZOMBIE(Creature.class), SKELETON(Creature.class), COW(Creature.class),
	PLAYER(Player.class), EGG(Egg.class);

	private final Class<? extends Entity> entityClass;

	EntityType(Class<? extends Entity> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<? extends Entity> getEntityClass() { return entityClass; }
}
