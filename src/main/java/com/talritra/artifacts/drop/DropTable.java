/*
 * Holds one drop table's settings as DropManager loads them, converting its item names to Material
 * values once at construction.
 */
package com.talritra.artifacts.drop;

import com.talritra.artifacts.modifiers.Modifier;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class DropTable {

	public String Id;
	public List<String> Names = new ArrayList<String>();
	public List<Modifier> Modifiers = new ArrayList<Modifier>();
	public List<String> abilities = new ArrayList<String>();
	public List<Material> Items = new ArrayList<Material>();
	public int minimumDropCount, maximumDropCount, abilityRarity;
	
	/**
	 * The maximum drop count comes before the minimum in this parameter list.
	 */
	public DropTable(String Id, List<String> names, List<Modifier> modifiers, List<String> abilities, List<String> items,
			int maximumDropCount, int minimumDropCount, int abilityRarity) {
		this.Id = Id;
		this.Names = names;
		this.Modifiers = modifiers;
		this.abilities = abilities;
		// Each string must equal a Material name exactly, case included; strings that match none
		// are dropped without notice, and repeated strings add the material again.
		for (String s : items) {
			for (Material m : Material.values()) {
				if (m.name().equals(s))
					Items.add(m);
			}
		}
		this.maximumDropCount = maximumDropCount;
		this.minimumDropCount = minimumDropCount;
		this.abilityRarity = abilityRarity;
	}
	
}
