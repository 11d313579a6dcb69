/*
 * Loads item-drop tables from the dropTables config into dropTables and answers lookups by table
 * Id. reload clears the list and, when the config has no keys at all, first writes and saves a
 * "default" table seeded from the current modifiers, abilities and record materials. It then
 * builds one DropTable per top-level key. The modifier and ability managers must already be
 * populated, because both the defaults and the modifier parsing iterate over them.
 */
package com.talritra.artifacts.drop;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.Config;
import com.talritra.artifacts.ability.Ability;
import com.talritra.artifacts.database.DatabaseObject;
import com.talritra.artifacts.modifiers.Modifier;
import com.talritra.artifacts.modifiers.ModifierObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.bukkit.Material;

public class DropManager {

	public List<DropTable> dropTables = new ArrayList<DropTable>();
	public DatabaseObject database;

	public DropManager() {
		this.database = Artifacts.plugin.database.createDatabaseObject("dropTables", "config");
		// The constructor loads the tables at once, so the list is filled as soon as the manager
		// exists.
		reload();
	}

	public void reload() {
		this.database.reload();
		// Clearing first keeps a reload from duplicating tables.
		dropTables.clear();

		// check/load drop table defaults
		if (database.getKeys().size() == 0) {
			// names
			List<String> names = new ArrayList<String>();
			names.add("&eChalice of Chaos");
			names.add("&eBlinding Gem");
			names.add("&eDemon Grail");
			names.add("&eBinding Gauntlet");
			names.add("&eElemental Root");
			names.add("&eCube of Binding");
			names.add("&eShard of Luck");
			names.add("&eTiara of Justice");
			names.add("&eVenom Monolith");
			names.add("&eDemonic Amulet");
			names.add("&ePurity Bracelet");
			names.add("&eSeal of Life");
			names.add("&eDisc of Luck");
			names.add("&eOblivion Tome");
			names.add("&eBlight Gem");
			
			database.set("default.minimumDropCount", 1);
			database.set("default.maximumDropCount", 1);
			for (ModifierObject o : Artifacts.plugin.modifierManager.modifiers) {
				// Each modifier's default range runs from -(maxDefault/20) to maxDefault/9,
				// rounded to two places with Locale.ROOT so Float.parseFloat can read it; for a
				// maxDefault of 90 that gives -4.5 to 10.0.
				database.set("default.modifiers." + o.Id + ".minimumValue", Float.parseFloat(String.format(Locale.ROOT, "%.2f", -(Config.config.getMaxDefault(o.Id) / 20f))));
				database.set("default.modifiers." + o.Id + ".maximumValue", Float.parseFloat(String.format(Locale.ROOT, "%.2f", Config.config.getMaxDefault(o.Id) / 9f)));
			}
			
			List<String> abilitiesEnabled = new ArrayList<String>();
			for (Ability ability : Artifacts.plugin.abilityManager.abilities) {
				abilitiesEnabled.add(ability.Id);
			}
			
			database.set("default.abilities.enabled", abilitiesEnabled);
			database.set("default.abilities.rarity", 100);
			
			List<String> itemList = new ArrayList<String>();
			// The default item pool is every record material.
			for (Material m : Material.values()) {
				if (m.isRecord()) 
						itemList.add(m.name());
			}
			
			database.set("default.names", names);
			database.set("default.items", itemList);
			
			// Saved once, after all default keys are set.
			database.saveConfig();
		}
		
		// load drop tables
		for (String tableKey : database.getKeys()) {
			List<Modifier> modifiers = new ArrayList<Modifier>();
			for (ModifierObject m : Artifacts.plugin.modifierManager.modifiers) {
				// A modifier joins the table only if its maximumValue key exists, and modifiers in
				// the config but not loaded in the modifier manager are ignored.
				if (database.contains(tableKey + ".modifiers." + m.Id + ".maximumValue")) {
					float minValue = database.getFloat(tableKey + ".modifiers." + m.Id + ".minimumValue");
					float maxValue = database.getFloat(tableKey + ".modifiers." + m.Id + ".maximumValue");
					// Modifier takes the maximum before the minimum.
					modifiers.add(new Modifier(m.Id, maxValue, minValue));
				}
			}
			
			// DropTable takes the maximum drop count before the minimum, and the arguments here
			// keep that order.
			dropTables.add(new DropTable(tableKey, 
					database.getStringList(tableKey + ".names"), 
					modifiers, 
					database.getStringList(tableKey + ".abilities.enabled"), 
					database.getStringList(tableKey + ".items"), 
					database.getInt(tableKey + ".maximumDropCount"), 
					database.getInt(tableKey + ".minimumDropCount"), 
					database.getInt(tableKey + ".abilities.rarity")));
		}

	}

	public DropTable getTable(String id) {
		for (DropTable table : dropTables) {
			if (table.Id.equals(id)) {
				return table;
			}
		}
		// Null when no table has that Id, for example an entity config naming a table that does
		// not exist.
		return null;
	}
	
}
