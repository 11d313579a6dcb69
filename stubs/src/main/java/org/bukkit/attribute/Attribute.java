// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_ARMOR, GENERIC_ARMOR_TOUGHNESS, GENERIC_ATTACK_DAMAGE, GENERIC_ATTACK_SPEED,
	GENERIC_KNOCKBACK_RESISTANCE, GENERIC_LUCK, GENERIC_MAX_HEALTH
}
