/*
 * Wraps the "config" database object. Reload fills in any missing generator settings and per-stat
 * base and maximum values, then the getters read typed values back out. The constructor publishes
 * itself as Config.config, which the artifact code reads directly, so it needs
 * Artifacts.plugin.database to exist first.
 */
package com.talritra.artifacts;

import com.talritra.artifacts.database.DatabaseObject;

public class Config {
	
	public static Config config;
	
	public DatabaseObject database;
	
	public Config(){
		config = this;
		database = Artifacts.plugin.database.createDatabaseObject("config");
		reload();
	}
	
	
	public void reload(){
		database.reload();
		// The whole generator block, including usePercentages, is written only when artifactPrefix
		// is missing. Deleting a single other key, such as maximumModifiers, does not bring that
		// key back.
		if(!database.contains("generator.artifactPrefix")){
			database.set("usePercentages", true);
			database.set("generator.artifactPrefix", "&8[&6&ko&r&a&lArtifact&6&ko&r&8]");
			database.set("generator.maximumModifiers", 7);
			database.set("generator.format", "%rarityLore% %dropName% %artifactPrefix%");
			database.set("generator.rarityLores.broken", "&8Broken");
			database.set("generator.rarityLores.common", "&7Common");
			database.set("generator.rarityLores.uncommon", "&7Uncommon");
			database.set("generator.rarityLores.rare", "&9Rare");
			database.set("generator.rarityLores.legendary", "&e&ko&r&e&lLEGENDARY&e&ko&r");
			database.set("generator.rarityLores.mythical", "&e&ko&r&5&lMYTHICAL&e&ko&r");
			database.set("generator.rarityLores.epic", "&e&ko&r&d&lEPIC&e&ko&r");
			database.saveConfig();
		}
		// Each stat default is checked and written separately. getSetDefault saves after every key
		// it adds.
		getSetDefault("stats.base.LUCK", 1.2f);
		getSetDefault("stats.base.MAX_HEALTH", 20.0f);
		getSetDefault("stats.base.ATTACK_DAMAGE", 2.0f);
		getSetDefault("stats.base.ARMOR", 0.0f);
		getSetDefault("stats.base.ARMOR_TOUGHNESS", 0.0f);
		getSetDefault("stats.base.ATTACK_SPEED", 4.0f);
		getSetDefault("stats.base.MOVEMENT_SPEED", 0.2f);
		getSetDefault("stats.base.KNOCKBACK_RESISTANCE", 0f);
		

		getSetDefault("stats.max.LUCK", 10.0f);
		getSetDefault("stats.max.MAX_HEALTH", 30.0f);
		getSetDefault("stats.max.ATTACK_DAMAGE", 5.0f);
		getSetDefault("stats.max.ARMOR", 10.0f);
		getSetDefault("stats.max.ARMOR_TOUGHNESS", 5.0f);
		getSetDefault("stats.max.ATTACK_SPEED", 50.0f);
		getSetDefault("stats.max.MOVEMENT_SPEED", 0.5f);
		getSetDefault("stats.max.KNOCKBACK_RESISTANCE", 1.0f);
	
	}
	
	public String getFormat(){
		return database.getString("generator.format");
	}
	
	public int getMinimumModifiers(){
		return database.getInt("generator.minimumModifiers");
	}
	
	public int getMaximumModifiers(){
		return database.getInt("generator.maximumModifiers");
	}
	
	public boolean useArtifactPrefix(){
		// This key and the other use* keys are never written by reload, so the fallback given here
		// applies until they are set by hand.
		return database.getBoolean("generator.useArtifactPrefix", true);
	}
	
	public String artifactPrefix(){
		return database.getString("generator.artifactPrefix");
	}
	
	public String getRarityLore(String key){
		// An unknown rarity key yields an empty string, so that part of the display name is simply
		// blank.
		return database.getString("generator.rarityLores." + key, "");
	}
	public boolean useRarityLores(){
		return database.getBoolean("generator.useRarityLores", true);
	}
	public boolean useDropTableNames(){
		return database.getBoolean("useDropTableNames", true);
	}
	public boolean usePercentages() {
		return database.getBoolean("usePercentages", true);
	}
	
	public boolean useLevels() {
		return database.getBoolean("generator.useArtifactLevelSystem", false);
	}

	/**
	 * The key is a full path. A missing key is written with def and saved, then the value is read
	 * back with def as the fallback.
	 */
	public float getSetDefault(String key, float def){
		if(!database.contains(key)){
			database.set(key, def);
			database.saveConfig();
		}
		return database.getFloat(key, def);
	}
	/**
	 * Same as above, but a missing key is stored as 0.
	 */
	public float getSetDefault(String key){
		if(!database.contains(key)){
			database.set(key, 0);
			database.saveConfig();
		}
		return database.getFloat(key);
	}
	/**
	 * Unlike getSetDefault, this takes a bare stat name; for example, "LUCK" reads
	 * "stats.base.LUCK".
	 */
	public float getDefault(String key, float def){
		return database.getFloat("stats.base." + key, def);
	}
	public float getMaxDefault(String key, float def){
		return database.getFloat("stats.max." + key, def);
	}
	public float getMaxDefault(String key){
		return database.getFloat("stats.max." + key);
	}
	public float getDefault(String key){
		return database.getFloat("stats.base." + key );
	}
}
