/*
 * Holds one player's artifact slots and applies their combined effect. The slots are stored as a
 * list under "artifacts" in the player's playerdata record, and getItems reads them back with each
 * item rebuilt. ApplyStats resets the shared StatObject. SetModifiers then sums every item's
 * modifiers into attributes and walk speed, and SetAbilities collects the distinct abilities and
 * sets their flags. ShowStats only reads that StatObject, so it reflects the last ApplyStats call.
 */
package com.talritra.artifacts.player;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.Config;
import com.talritra.artifacts.ability.Ability;
import com.talritra.artifacts.artifact.ArtifactManager;
import com.talritra.artifacts.database.DatabaseObject;
import com.talritra.artifacts.lang.Language;
import com.talritra.artifacts.modifiers.Modifier;
import com.talritra.artifacts.util.Formats;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PlayerObject {

	public UUID Id;
	/**
	 * Resolves the UUID against online players on each call, so it is null while the player is
	 * offline.
	 */
	public Player getPlayer() {
		return PlayerManager.getPlayer(Id);
	}
	
	public PlayerObject(UUID Id){
		this.Id = Id;
		// Assigned before ApplyStats because the stat passes read items through this record. The
		// player must be online here, since ApplyStats uses getPlayer straight away.
		database = Artifacts.plugin.database.createDatabaseObject(Id.toString(), "playerdata");
		ApplyStats();
	}
	
	public Inventory getArtifactInventory(){
		database = Artifacts.plugin.database.createDatabaseObject(Id.toString(), "playerdata");
		Inventory inventory = Bukkit.createInventory(null, 9, Formats.color("&8&lArtifacts"));
		inventory.setContents(getItems());
		return inventory;
	}
	
	public void setArtifactInventory(Inventory i) throws IOException {
		// Stores every slot in order, empty ones included, so slot positions survive the round
		// trip through getItems.
		database.set("artifacts", Arrays.asList(i.getContents()));
		database.saveConfig();
	}
	
	@SuppressWarnings("unchecked")
	private ItemStack[] getItems()
	{
		List<ItemStack> content = (List<ItemStack>) database.getList("artifacts");
		if(content != null){
			for(int n = 0; n < content.size(); n++)
			{
				ItemStack i = content.get(n);
				if(i != null && i.getType() != Material.AIR){
					// Each stored item is replaced by its rebuild, so the returned items show the
					// current formats.
					content.set(n, ArtifactManager.rebuildItem(i));
				}
			}
		}
		if(content == null){
			System.out.println("it's null");
		}
		// With no stored list yet, an empty array is returned and both stat passes find nothing.
		if(content == null) return new ItemStack[0];
		return content.toArray(new ItemStack[0]);
	}
	
	public DatabaseObject database;
	public StatObject stat = new StatObject();
	
	public void ApplyStats(){
		Player p = getPlayer();
		// Checked before clear, while stat.Spring still reflects the previous pass, so the jump
		// effect is removed only if Spring was active; SetAbilities adds it back if the ability
		// remains.
		if(p.hasPotionEffect(PotionEffectType.JUMP) && stat.Spring) p.removePotionEffect(PotionEffectType.JUMP);
		stat.clear();
		// Both passes read and rebuild the stored items again.
		SetModifiers();
		SetAbilities();
	}
	
	public void ShowStats(){
		Language lang = Artifacts.plugin.language;
		Player p = getPlayer();
		if(stat.modifiers.size() <= 0 && stat.abilities.size() <= 0){
			p.sendMessage(lang.getStatError());
		}else{
			p.sendMessage(lang.getStatHeader());
			if(stat.ARMOR != 0) {
				p.sendMessage(getFormat("ARMOR", stat.ARMOR));
			}
			if(stat.ARMOR_TOUGHNESS != 0) {
				p.sendMessage(getFormat("ARMOR_TOUGHNESS", stat.ARMOR_TOUGHNESS));
			}
			if(stat.ATTACK_SPEED != 0) {
				p.sendMessage(getFormat("ATTACK_SPEED", stat.ATTACK_SPEED));
			}
			// The DAMAGE total is shown under the ATTACK_DAMAGE key, which drives both the default
			// and the name lookup.
			if(stat.DAMAGE != 0) {
				p.sendMessage(getFormat("ATTACK_DAMAGE", stat.DAMAGE));
			}
			if(stat.KNOCKBACK_RESISTANCE != 0) {
				p.sendMessage(getFormat("KNOCKBACK_RESISTANCE", stat.KNOCKBACK_RESISTANCE));
			}
			if(stat.LUCK != 0) {
				p.sendMessage(getFormat("LUCK", stat.LUCK));
			}
			if(stat.MOVEMENT_SPEED != 0) {
				p.sendMessage(getFormat("MOVEMENT_SPEED", stat.MOVEMENT_SPEED));
			}
			if(stat.MAX_HEALTH != 0) {
				p.sendMessage(getFormat("MAX_HEALTH", stat.MAX_HEALTH));
			}
			if(stat.Ninja) {
				p.sendMessage(getAbilityFormat("NINJA"));
			}
			if(stat.Spring) {
				p.sendMessage(getAbilityFormat("SPRING"));
			}
			if(stat.Telecast) {
				p.sendMessage(getAbilityFormat("TELECAST"));
			}
			if(stat.Divine) {
				p.sendMessage(getAbilityFormat("DIVINE"));
			}
		}
	}
	
	/**
	 * When percentages are on and the default is nonzero, the total becomes a share of the
	 * default: 5 against a default of 20 gives 25. The percentage text then gets 25.00, %value%
	 * keeps 5.00, and %percentage% is replaced by that text. Otherwise %value% gets the raw total
	 * and %percentage% is removed.
	 */
	private String getFormat(String key, float value){
		Language lang = Artifacts.plugin.language;
		float def = Config.config.getDefault(key.toUpperCase());
		float original = value;
		if(Config.config.usePercentages() && def != 0)
		{
			value = value / def * 100;
		}
		String percentage = lang.getStatFormat("percentagePositive");
		String format = lang.getStatFormat("valuePositive");
		// The sign test runs on the scaled value, which keeps the raw sign whenever the default is
		// positive.
		if(value < 0){
			format = lang.getStatFormat("valueNegative");
			percentage = lang.getStatFormat("percentageNegative");
		}
			
		// An empty format becomes visible error text, so a blank line is never sent.
		if(format.length() < 1){
			format = "&c&lconfiguration error";
		}
		if(percentage.length() < 1){
			percentage = "&c&lconfiguration error";
		}

		if(Config.config.usePercentages() && def != 0){
			percentage = percentage.replaceAll("%value%", String.format("%.2f", value));
			format = format.replaceAll("%value%", String.format("%.2f", original));
			format = format.replace("%percentage%", percentage);
		}else{
			format = format.replaceAll("%value%", String.format("%.2f", value));
			format = format.replaceAll("%percentage%", "");
		}
		format = format.replace("%name%", Artifacts.plugin.modifierManager.getName(key));
		return Formats.color(format);
	}

	private String getAbilityFormat(String key){
		Language lang = Artifacts.plugin.language;
		String format = lang.getAbilityFormat();
		if(format.length() < 1){
			format = "&c&lconfiguration error";
		}
		
		Ability a = Artifacts.plugin.abilityManager.getAbility(key);
		format = format.replace("%name%", a.name);
		format = format.replace("%description%", a.description);
		return Formats.color(format);
	}
	
	@SuppressWarnings("incomplete-switch")
	private void SetAbilities(){
		List<String> abilities = new ArrayList<String>();
        // Abilities are deduplicated by exact string but flagged by their upper-cased name, so two
        // spellings that differ only in case stay separate entries yet set the same flag.
        for (ItemStack i : getItems()){
        	if(i != null && i.getType() != Material.AIR){
        		List<String> itemAbilities = ArtifactManager.getAbilities(i);
        		for(String s : itemAbilities){
        			if(! abilities.contains(s)){
        				abilities.add(s);
        			}
        		}
        	}
        }
        stat.abilities = abilities;
        
        for (String m : stat.abilities){
        	switch(m.toUpperCase()) {
        	
        	case "SPRING":
        		stat.Spring = true;
        		// Jump at amplifier 1 for Integer.MAX_VALUE ticks, ambient and without particles.
        		getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, 1, true, false));
        		break;
        		
        	case "TELECAST":
        		stat.Telecast = true;
        		break;
        		
        	case "DIVINE":
        		stat.Divine = true;
        		break;
               		
        	case "NINJA":
        		stat.Ninja = true;
        		break;
        	}
        }
	}
	
	@SuppressWarnings("incomplete-switch")
	private void SetModifiers(){
		// Merges modifiers by key, ignoring case. The first Modifier seen for a key becomes the
		// running total, so ARMOR 2 on one item and armor 3 on another leave a single ARMOR entry
		// worth 5.
		List<Modifier> stats = new ArrayList<Modifier>();
        for (ItemStack i : getItems()){
        	if(i != null && i.getType() != Material.AIR){
        		List<Modifier> itemModifiers = ArtifactManager.getModifiers(i);
        		for(Modifier m : itemModifiers){
        			float value = m.value;
        			boolean found = false;
        			for(Modifier mod : stats){
        				if(mod.key.equalsIgnoreCase(m.key)){
        					mod.value += value;
        					found = true;
        				}
        			}
        			if(! found){
        				stats.add(m);
        			}
        		}
        	}
        }
        stat.modifiers = stats;
        
        for (Modifier m : stats){
        	// This switch is case-sensitive, so a merged entry whose first spelling is not upper
        	// case adds to no stat.
        	switch(m.key) {
        	
        	case "ARMOR":
        		stat.ARMOR += m.value;
        		break;
        	case "ARMOR_TOUGHNESS":
        		stat.ARMOR_TOUGHNESS += m.value;
        		break;
        	case "ATTACK_DAMAGE":
        		stat.DAMAGE += m.value;
        		break;
        	case "ATTACK_SPEED":
        		stat.ATTACK_SPEED += m.value;
        		break;
        	case "KNOCKBACK_RESISTANCE":
        		stat.KNOCKBACK_RESISTANCE += m.value;
        		break;
        	case "LUCK":
        		stat.LUCK += m.value;
        		break;
        	case "MAX_HEALTH":
        		stat.MAX_HEALTH += m.value;
        		break;
        	case "MOVEMENT_SPEED":
        		stat.MOVEMENT_SPEED += m.value;
        		break;
        	}
        }
        
		// Each base value is the configured base plus the artifact total, capped at the max: with
		// the defaults, ARMOR 5 gives 0 + 5 = 5, under the cap of 10.
		SetAttribute(Attribute.GENERIC_ARMOR, stat.BASE_ARMOR + stat.ARMOR, stat.MAX_ARMOR);
		SetAttribute(Attribute.GENERIC_ARMOR_TOUGHNESS, stat.BASE_ARMOR_TOUGHNESS + stat.ARMOR_TOUGHNESS, stat.MAX_ARMOR_TOUGHNESS);
		SetAttribute(Attribute.GENERIC_ATTACK_DAMAGE, stat.BASE_DAMAGE + stat.DAMAGE, stat.MAX_DAMAGE);
		SetAttribute(Attribute.GENERIC_ATTACK_SPEED, stat.BASE_ATTACK_SPEED + stat.ATTACK_SPEED, stat.MAX_ATTACK_SPEED);
		SetAttribute(Attribute.GENERIC_KNOCKBACK_RESISTANCE, stat.BASE_KNOCKBACK_RESISTANCE + stat.KNOCKBACK_RESISTANCE, stat.MAX_KNOCKBACK_RESISTANCE);
		SetAttribute(Attribute.GENERIC_LUCK, stat.BASE_LUCK + stat.LUCK, stat.MAX_LUCK);
		SetAttribute(Attribute.GENERIC_MAX_HEALTH, stat.BASE_MAX_HEALTH + stat.MAX_HEALTH, stat.MAX_MAX_HEALTH);
		// Capped by the configured max and then held within 0 to 1: with the defaults, 0.2 plus
		// 0.4 gives 0.6, which is cut to 0.5.
		float movementSpeed = stat.BASE_MOVEMENT_SPEED + stat.MOVEMENT_SPEED;
		if(movementSpeed > stat.MAX_MOVEMENT_SPEED) movementSpeed = stat.MAX_MOVEMENT_SPEED;
		if(movementSpeed > 1) movementSpeed = 1;
		else if(movementSpeed < 0) movementSpeed = 0;
		getPlayer().setWalkSpeed(movementSpeed);
	}
	
	private void SetAttribute(Attribute a, float value, float max)
	{
		// Only the upper bound is applied, so a negative total reaches the attribute unchanged.
		if(value > max) value = max;
		getPlayer().getAttribute(a).setBaseValue(value);
		
	}
	
}
