/*
 * Carries one enabled modifier's display settings as ModifierManager read them: its key in Id, the
 * shown name, the positive and negative message formats, the two placeholder tokens and the
 * nameOverridesCommands flag.
 */
package com.talritra.artifacts.modifiers;

public class ModifierObject {

	public String Id;
	public String name;
	public String formatPositive;
	public String formatNegative;
	public String namePlaceHolder;
	public String valuePlaceHolder;
	public boolean nameOverridesCommands;

	public ModifierObject(String Id, String name, String formatPositive, String formatNegative, String namePlaceHolder, String valuePlaceHolder, boolean nameOverridesCommands){
		this.Id = Id;
		this.name = name;
		this.formatPositive = formatPositive;
		this.formatNegative = formatNegative;
		this.namePlaceHolder = namePlaceHolder;
		this.valuePlaceHolder = valuePlaceHolder;
		this.nameOverridesCommands = nameOverridesCommands;
	}
	
}
