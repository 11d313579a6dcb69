// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit;

public enum Material {
	AIR, STICK, DIAMOND, DIAMOND_SWORD, NETHER_STAR, EGG,
	GOLD_RECORD, GREEN_RECORD, RECORD_3, RECORD_4, RECORD_5, RECORD_6,
	RECORD_7, RECORD_8, RECORD_9, RECORD_10, RECORD_11, RECORD_12;

	/** True for the music discs. */
	public boolean isRecord() {
		return name().endsWith("_RECORD") || name().startsWith("RECORD_");
	}
}
