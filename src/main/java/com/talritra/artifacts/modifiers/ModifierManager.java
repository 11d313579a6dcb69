/*
 * Loads the display settings of the eight artifact stat modifiers from the "modifiers" config and
 * keeps the enabled ones in a public list. The constructor reloads at once, so the plugin's
 * database must already exist. Each reload rereads the file and writes a default block for any
 * missing key. It then rebuilds the list from what the file holds, so edited values win over the
 * defaults. getName searches that list.
 */
package com.talritra.artifacts.modifiers;

import com.google.common.collect.Lists;
import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.database.DatabaseObject;

import java.util.ArrayList;
import java.util.List;

public class ModifierManager {

	/**
	 * Fixed keys that reload walks; the modifiers list keeps this order, minus the disabled ones.
	 */
	private List<String> artifactModifiers = Lists.newArrayList(
			"ARMOR",
			"ARMOR_TOUGHNESS",
			"ATTACK_DAMAGE",
			"ATTACK_SPEED",
			"KNOCKBACK_RESISTANCE",
			"LUCK",
			"MAX_HEALTH",
			"MOVEMENT_SPEED");
		
	private DatabaseObject database;

	public List<ModifierObject> modifiers = new ArrayList<ModifierObject>();
	
	public ModifierManager(){
		database = Artifacts.plugin.database.createDatabaseObject("modifiers", "config");
		reload();
	}
	
	public void reload(){
		database.reload();
		// Cleared first so that a key disabled since the last reload drops out of the list.
		modifiers.clear();
		for(String s : artifactModifiers){
			if(! database.contains(s)){
				// setup defaults
				database.set(s + ".enabled", true);
				database.set(s + ".format.name", s.toLowerCase());
				database.set(s + ".format.nameOverridesCommands", false);
				database.set(s + ".format.placeholderValuePrefix", "%value%");
				database.set(s + ".format.placeholderNamePrefix", "%name%");
				database.set(s + ".format.valuePositive", "&8[&e&l+%value%&8] &a%name%");
				database.set(s + ".format.valueNegative", "&8[&c&l%value%&8] &a%name%");
				database.saveConfig();
			}
			if(database.getBoolean(s + ".enabled")){
				String name = database.getString(s + ".format.name");
				boolean nameOverridesCommands = database.getBoolean(s + ".format.nameOverridesCommands");
				String formatPositive = database.getString(s + ".format.valuePositive");
				String formatNegative = database.getString(s + ".format.valueNegative");
				String valuePlaceHolder = database.getString(s + ".format.placeholderValuePrefix");
				String namePlaceHolder = database.getString(s + ".format.placeholderNamePrefix");
				modifiers.add(new ModifierObject(s, name, formatPositive, formatNegative, namePlaceHolder, valuePlaceHolder, nameOverridesCommands));
			}
		}
	}
	
	public String getName(String key) {
		for(ModifierObject m : modifiers){
			if(m.Id.equals(key)){
				return m.name;
			}
		}
		// A disabled or unknown key gives an empty string, so callers get a blank name and never
		// null.
		return "";
	}

	
	
}
