/*
 * Loads the four built-in ability ids from the "abilities" database object. It writes a default
 * entry for any id that lacks one and keeps only the enabled ids in the public abilities list.
 * Lookups match the id regardless of case and see only enabled abilities.
 */
package com.talritra.artifacts.ability;

import com.google.common.collect.Lists;
import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.database.DatabaseObject;

import java.util.ArrayList;
import java.util.List;

public class AbilityManager {
	
	private List<String> artifactAbilities = 
			Lists.newArrayList("NINJA", "TELECAST", "SPRING", "DIVINE");
	
	private DatabaseObject database;
	public List<Ability> abilities = new ArrayList<>();
	
	public AbilityManager() {
		database = Artifacts.plugin.database.createDatabaseObject("abilities", "config");
		reload();
	}

	public void reload(){
		database.reload();
		// The list is cleared first so that a reload does not add duplicate entries.
		abilities.clear();
		for(String s : artifactAbilities){
			// Defaults are written per ability when its enabled key is missing, and the file is
			// saved for each such ability.
			if(!database.contains(s + ".enabled")){
				database.set(s + ".enabled", true);
				database.set(s + ".name", s.toLowerCase());
				database.set(s + ".nameOverridesCommands", false);
				database.set(s + ".format", "&8[&d&lABILITY&8] &a%name%");
				database.set(s + ".description", "&3This grants special powers.");
				database.saveConfig();
			}
			if(database.getBoolean(s + ".enabled")){
				String name = database.getString(s + ".name");
				boolean nameOverridesCommands = database.getBoolean(s + ".nameOverridesCommands");
				String format = database.getString(s + ".format");
				String desc = database.getString(s + ".description");
				abilities.add(new Ability(s, name, format, nameOverridesCommands, desc));
			}
		}
		
	}
	public String getName(String key){
		for(Ability ability : abilities){
			if(ability.Id.equalsIgnoreCase(key)){
				return ability.name;
			}
		}
		// Unknown or disabled ids give an empty name here and null from getAbility.
		return "";
	}
	public Ability getAbility(String key){
		for(Ability ability : abilities){
			if(ability.Id.equalsIgnoreCase(key)){
				return ability;
			}
		}
		return null;
	}
}
