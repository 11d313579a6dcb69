/*
 * Static helpers that create, randomly generate, edit and render artifacts, whose data lives in
 * NBT tags on the item. generateArtifact draws a material, a name, an optional ability and a set
 * of modifiers from a DropTable, derives a rarity and hands off to rebuildItem. rebuildItem
 * rewrites the display name of generated artifacts and regenerates the lore lines for modifiers
 * and abilities. The edit methods return the Artifact wrapper, so callers go through rebuildItem
 * or getItem to get the updated stack.
 */
package com.talritra.artifacts.artifact;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.Config;
import com.talritra.artifacts.ability.Ability;
import com.talritra.artifacts.drop.DropTable;
import com.talritra.artifacts.modifiers.Modifier;
import com.talritra.artifacts.modifiers.ModifierObject;
import com.talritra.artifacts.util.Formats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ArtifactManager {
	
	
	/**
	 * True only when the "type" tag equals "artifact".
	 */
	public static boolean checkIfValidArtifact(ItemStack item){
		Artifact art = getArtifact(item);
		if(art.getString("type").equals("artifact")) return true;
		return false;
	}
	
	
	/**
	 * The level-0 Lure enchant, added with its level restriction ignored, gives the glow. The
	 * flags hide it and the attribute lines.
	 */
	public static ItemMeta setGlow(ItemMeta itemMeta){
		if(itemMeta == null) return itemMeta;
		itemMeta.addEnchant(Enchantment.LURE, 0, true);
    	itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS,
    			ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_UNBREAKABLE);
    	itemMeta.spigot().setUnbreakable(true);
    	return itemMeta;
	}
	/**
	 * An item with null meta, such as AIR, is returned untagged. Because "generated" is false,
	 * rebuildItem keeps the given display name and only rebuilds the lore.
	 */
	public static ItemStack CreateArtifact(ItemStack item, String displayname) {
		if(item == null) 
			item = new ItemStack(Material.AIR);
		ItemMeta meta = setGlow(item.getItemMeta());
		if(meta == null) return item;
		meta.setDisplayName(displayname);
		item.setItemMeta(meta);
		Artifact artifact = new Artifact(item);
		artifact.set("type", "artifact");
		artifact.set("generated", false);
		return rebuildItem(artifact);
	}

	
	/**
	 * For a rarity n above 1, two independent draws from 0..n-1 match with a chance of 1 in n; for
	 * example, 4 gives 25%. A value of 0 never drops and 1 always does. A negative value makes
	 * nextInt throw.
	 */
	public static boolean shouldDrop(int rarity){
		Random r = new Random();
		if(rarity == 0) return false;
		if(rarity == 1) return true;
		if(r.nextInt(rarity) == r.nextInt(rarity)) return true;
		return false;
	}
	
	
	
	public static ItemStack generateArtifact(DropTable table){
		// Config.config must already be set by the Config constructor.
		Config c = Config.config;
		Random r = new Random();
		// With no item list in the table, a random material is used, skipping AIR, the first one,
		// which has no meta.
		ItemStack item = new ItemStack(Material.values()[1 + r.nextInt(Material.values().length - 1) ]);
		if(table.Items.size() > 0)
			item = new ItemStack(table.Items.get(r.nextInt(table.Items.size())));
		
		item.setItemMeta(setGlow(item.getItemMeta()));
		
		Artifact art = getArtifact(item);
		String dropName = "";
		if(table.Names.size() > 0)
			dropName = table.Names.get(r.nextInt(table.Names.size()));
		art.set("dropName", dropName);
		
		String key = "";
		
		// The ability is picked only when the table lists abilities and its rarity roll succeeds;
		// key stays empty otherwise, and also when the picked id is unknown or disabled.
		if(table.abilities.size() > 0 && shouldDrop(table.abilityRarity)) {
			key = table.abilities.get(r.nextInt(table.abilities.size()));
			Ability ability = Artifacts.plugin.abilityManager.getAbility(key);
			if(ability != null) addAbility(art, ability);
			else key = "";
		}
		
		int maxSize = c.getMaximumModifiers();
		// A table with no modifiers gives none; otherwise the result is below the modifier count.
		int size = table.Modifiers.isEmpty() ? 0 : r.nextInt(table.Modifiers.size());
		if(size > maxSize) size = maxSize;
		if(size > 2){
			// Re-rolls size uniformly in 1..size; e.g. size 5 becomes 1 to 5.
			size = 1 + r.nextInt(size);
		}
		
		List<Modifier> selected = new ArrayList<>();
		int currentLineCount = 0;
		// Repeats shuffled passes until enough modifiers are picked; each candidate passes with
		// chance 1 in the modifier count, and no more than size are picked.
		while(currentLineCount < size){
			// This shuffles the table's own list in place, so its order changes for every caller.
			Collections.shuffle(table.Modifiers);
			for(Modifier m : table.Modifiers){
				boolean found = false;
				// Keys are compared ignoring case, so each key is picked at most once per
				// artifact.
				for(Modifier mod : selected)
					if(mod.key.equalsIgnoreCase(m.key)) found = true;
				if(!found && currentLineCount < size)
					if(shouldDrop(table.Modifiers.size())){
						currentLineCount++;
						// Value is uniform between minimum and value and rounded to two decimals
						// with a fixed locale so parsing always sees a dot.
						String val = String.format(Locale.ROOT, "%.2f", r.nextFloat() * (m.value - m.minimum) + m.minimum);
						float value = Float.parseFloat(val);
						// A roll that rounds to zero is stored as 0.01 so that the modifier still
						// carries a value.
						if(value == 0) value = 0.01f;
						selected.add(new Modifier(m.key, value ));
					}
			}
		}
		
		for(Modifier m : selected){
			art = addModifier(art, m);
		}
		// Four modifiers, or any ability, give legendary. Five modifiers with an ability give
		// mythical and six with an ability give epic, while five without an ability stay
		// legendary.
		String rarity = "broken";
		if(selected.size() >= 1) rarity = "common";
		if(selected.size() >= 2) rarity = "uncommon";
		if(selected.size() >= 3) rarity = "rare";
		if(selected.size() >= 4 || !key.equals("")) rarity = "legendary";
		if(selected.size() >= 5 && !key.equals("")) rarity = "mythical";
		if(selected.size() >= 6 && !key.equals("")) rarity = "epic";
		
		// Setting generated to true is what makes rebuildItem rebuild the display name.
		art.set("type", "artifact");
		art.set("generated", true);
		art.set("rarity", rarity);
		return rebuildItem(art);
	}
	
	/**
	 * A new wrapper is made on each call. Tag changes reach the stack only through its getItem.
	 */
	public static Artifact getArtifact(ItemStack item){
		return new Artifact(item);
	}
	
	public static List<Modifier> getModifiers(Artifact o){
		List<Modifier> modifiers = new ArrayList<Modifier>();
		// Only ids known to the modifier manager are read, in the manager's order, so tags for
		// other ids are ignored.
		for(ModifierObject m : Artifacts.plugin.modifierManager.modifiers) {
			if (o.contains("modifiers." + m.Id)) {
				float value = o.getFloat("modifiers." + m.Id);
				modifiers.add(new Modifier(m.Id, value));
			}
		}
		return modifiers;
	}
	public static List<Modifier> getModifiers(ItemStack o){
		return getModifiers(getArtifact(o));
	}
	
	public static List<String> getAbilities(Artifact o) {
		List<String> abilities = new ArrayList<>();
		for(Ability ability : Artifacts.plugin.abilityManager.abilities) {
			if (o.getBool("abilities." + ability.Id)) {
				abilities.add(ability.Id);
			}
		}
		return abilities;
	}
	public static List<String> getAbilities(ItemStack o) {
		return getAbilities(getArtifact(o));
	}
	
	public static Artifact addModifier(Artifact art, Modifier m){
		art.set("modifiers." + m.key, m.value);
		return art;
	}
	public static Artifact addModifier(Artifact art, ModifierObject mod, float value){
		art.set("modifiers." + mod.Id, value);
		return art;
	}
	public static Artifact addModifier(ItemStack i, ModifierObject m, float value){
		return addModifier(getArtifact(i), m, value);
	}

	public static Artifact addAbility(Artifact art, Ability ability){
		art.set("abilities." + ability.Id, true);
		return art;
	}
	public static Artifact addAbility(ItemStack i, Ability ability){
		return addAbility(getArtifact(i), ability);
	}
	
	public static Artifact removeAbility(ItemStack i, Ability ability){
		return removeAbility(getArtifact(i), ability);
	}
	public static Artifact removeAbility(Artifact art, Ability ability){
		if(art.contains("abilities." + ability.Id)){
			art.removeKey("abilities." + ability.Id);
		}
		return art;
	}
	
	
	/**
	 * Removes only the modifier tags; ability tags remain, and the lore is rebuilt.
	 */
	public static ItemStack clear(Artifact art){
		for(ModifierObject m : Artifacts.plugin.modifierManager.modifiers){
			if(art.contains("modifiers." + m.Id)){
				art.removeKey("modifiers." + m.Id);
			}
		}
		return rebuildItem(art);
	}
	
	public static ItemStack clear(ItemStack i){
		return clear(getArtifact(i));
	}
	public static Artifact removeModifier(ItemStack i, ModifierObject m){
		return removeModifier(getArtifact(i), m);
	}
	public static Artifact removeModifier(Artifact art, ModifierObject mod){
		if(art.contains("modifiers." + mod.Id)){
			art.removeKey("modifiers." + mod.Id);
		}
		return art;
	}
	
	public static ItemStack rebuildItem(Artifact o){
		ItemStack item = o.getItem();
		ItemMeta meta = item.getItemMeta();
		// Anything that is not tagged as an artifact comes back untouched.
		if(!ArtifactManager.checkIfValidArtifact(item)) return item;
		
		if(o.contains("generated") && o.getBool("generated")){
			try{ //The display name is only rebuilt for generated artifacts.
				String prefix = Config.config.artifactPrefix();
				String rarityType = o.getString("rarity");
				String rarityLore = Config.config.getRarityLore(rarityType);
				String displayFormat = Config.config.getFormat();
				String dropName = o.getString("dropName");
				
				// The whole format is lowercased before the placeholders are replaced, so they
				// match in any case but the format's own text and color codes become lowercase.
				displayFormat = displayFormat.toLowerCase().replace("%raritylore%", rarityLore);
				displayFormat = displayFormat.replace("%dropname%", dropName);
				displayFormat = displayFormat.replace("%artifactprefix%", prefix);
				displayFormat = Formats.color(displayFormat);
				meta.setDisplayName(displayFormat);
			} catch(Exception e){
				System.out.print(Artifacts.plugin.language.getPrefix() + " PLEASE REPORT THIS ERROR. " + e.getMessage() + "\n" + e.getStackTrace());
			}
			
		}
		List<String> lore = new ArrayList<>();
		
		// Lines whose hidden part starts with "…" came from an earlier rebuild. They are dropped
		// so the regenerated lines are not duplicated, and other lore lines are kept.
		if(meta.hasLore()) {
			lore = meta.getLore();
			for(String l : meta.getLore()){
				if(Formats.getInvisibleLore(l).startsWith("…")) {
					lore.remove(l);
				}
			}
		}
		
		for(ModifierObject m : Artifacts.plugin.modifierManager.modifiers) {
			if (o.contains("modifiers." + m.Id)) {
				float value = o.getFloat("modifiers." + m.Id);
				String format = m.formatPositive;
				// Only a negative value uses the negative format; zero uses the positive one.
				if (value < 0) format = m.formatNegative;
				// The placeholders are treated as regular expressions by replaceAll; the name is
				// inserted as plain text.
				format = format.replaceAll(m.valuePlaceHolder, value + "");
				format = format.replaceAll(m.namePlaceHolder, Matcher.quoteReplacement(m.name));
				format = Formats.color(format);
				lore.add( Formats.setLoreInvisible("…") + format);
			}
		}
		
		// Ability lines follow the modifier lines. A line appears whenever the ability's key
		// exists, whether its stored flag is true or false.
		for(Ability ability : Artifacts.plugin.abilityManager.abilities) {
			if (o.contains("abilities." + ability.Id)) {
				String format = ability.format;
				format = format.replace("%name%", ability.name);
				format = Formats.color(format);
				lore.add( Formats.setLoreInvisible("…") + format);
			}
		}
		
		meta.setLore(lore);
		item.setItemMeta(meta);
		return item;
	}
	public static ItemStack rebuildItem(ItemStack o){
		return rebuildItem(getArtifact(o));
	}
}
