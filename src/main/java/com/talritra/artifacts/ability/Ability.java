/*
 * Holds one configured ability: its id, display name, lore format, description and
 * nameOverridesCommands flag, each set by the constructor.
 */
package com.talritra.artifacts.ability;

public class Ability {
	
	public String Id;
	public String name;
	public String format;
	public String description;
	public boolean nameOverridesCommands;
	
	public Ability(String Id, String name, String format, boolean nameOverridesCommands, String desc){
		this.Id = Id;
		this.name = name;
		this.format = format;
		this.nameOverridesCommands = nameOverridesCommands;
		this.description = desc;
	}

	
	
}
