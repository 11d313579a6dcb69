/*
 * Adds a named modifier with a numeric amount to the held artifact. The constructor checks
 * permission, matches args[1] against loaded modifiers by Id, or by name when
 * nameOverridesCommands is set, then parses args[2] as a float and checks it against a range
 * chosen by the modifier's Id. Only then does it check the hand, have ArtifactManager add the
 * modifier and rebuild the item, and put the result back in the hand.
 */
package com.talritra.artifacts.command.commands;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.artifact.Artifact;
import com.talritra.artifacts.artifact.ArtifactManager;
import com.talritra.artifacts.modifiers.ModifierObject;
import com.talritra.artifacts.permission.PermissionManager;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CmdAddModifier {
	
	public CmdAddModifier(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (!player.hasPermission(PermissionManager.perms.getCmdPermission("addModifier")) && !player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				player.sendMessage(plugin.language.getMessage("unauthorized"));
				return;
			}
			
			// Needs both a modifier key and an amount, for example "/art addModifier ARMOR 5";
			// fewer arguments give addModifier.error.
			if (args.length > 2) {
				boolean validName = false;
				for (ModifierObject mod : plugin.modifierManager.modifiers) {
					String modName = mod.Id;
					if (mod.nameOverridesCommands) modName = mod.name;
					if (args[1].equalsIgnoreCase(modName)) {
						
						try {
							// An amount that is not a number throws here. The catch below reports
							// addModifier.error and prints the exception message to the console.
							float amount = Float.parseFloat(args[2]);
							// Ranges are keyed by modifier Id, not display name: MOVEMENT_SPEED
							// and KNOCKBACK_RESISTANCE 0–1, ATTACK_DAMAGE 0–2048, ARMOR 0–30,
							// ARMOR_TOUGHNESS 0–20, MAX_HEALTH and ATTACK_SPEED 0–1024, LUCK
							// -1024–1024. Any other Id accepts any float. Bounds are inclusive, so
							// ARMOR 30 passes and 30.5 is rejected.
							if((amount < 0 || amount > 1) && (mod.Id.equalsIgnoreCase("MOVEMENT_SPEED") || mod.Id.equalsIgnoreCase("KNOCKBACK_RESISTANCE"))) {
								// Fills the %lowest% and %highest% placeholders; this 0–1 case
								// uses its own invalidModifierFloatValue message key.
								String msg = plugin.language.getMessage("invalidModifierFloatValue");
								msg = msg.replaceAll("%lowest%", "0.0");
								msg = msg.replaceAll("%highest%", "1.0");
								player.sendMessage(msg);
								return;
							} else if ((amount < 0 || amount > 2048) && (mod.Id.equalsIgnoreCase("ATTACK_DAMAGE"))) {
								String msg = plugin.language.getMessage("invalidModifierValue");
								msg = msg.replaceAll("%lowest%", "0.0");
								msg = msg.replaceAll("%highest%", "2048.0");
								player.sendMessage(msg);
								return;
							} else if ((amount < 0 || amount > 30) && (mod.Id.equalsIgnoreCase("ARMOR"))) {
								String msg = plugin.language.getMessage("invalidModifierValue");
								msg = msg.replaceAll("%lowest%", "0.0");
								msg = msg.replaceAll("%highest%", "30.0");
								player.sendMessage(msg);
								return;
							} else if ((amount < 0 || amount > 20) && (mod.Id.equalsIgnoreCase("ARMOR_TOUGHNESS"))) {
								String msg = plugin.language.getMessage("invalidModifierValue");
								msg = msg.replaceAll("%lowest%", "0.0");
								msg = msg.replaceAll("%highest%", "20.0");
								player.sendMessage(msg);
								return;
							} else if ((amount < 0 || amount > 1024) && (mod.Id.equalsIgnoreCase("MAX_HEALTH") || mod.Id.equalsIgnoreCase("ATTACK_SPEED"))) {
								String msg = plugin.language.getMessage("invalidModifierValue");
								msg = msg.replaceAll("%lowest%", "0.0");
								msg = msg.replaceAll("%highest%", "1024.0");
								player.sendMessage(msg);
								return;
							} else if ((amount < -1024 || amount > 1024) && (mod.Id.equalsIgnoreCase("LUCK"))) {
								String msg = plugin.language.getMessage("invalidModifierValue");
								msg = msg.replaceAll("%lowest%", "-1024");
								msg = msg.replaceAll("%highest%", "1024.0");
								player.sendMessage(msg);
								return;
							} 
							
							// The hand is checked only after the amount passes, so an out-of-range
							// value is reported even when the hand is empty.
							ItemStack item = player.getItemInHand();
							
							if (item == null || item.getType() == Material.AIR) {
								player.sendMessage(plugin.language.getMessage("nothingInHand"));
								return;
							}
							
							Artifact art;
							if (ArtifactManager.checkIfValidArtifact(item)) {
								// The parsed float is passed through unchanged, after the range
								// check above.
								art = ArtifactManager.addModifier(item, mod, amount);
								ArtifactManager.rebuildItem(art);
								player.setItemInHand(art.getItem());
								player.sendMessage(plugin.language.getMessage("addModifier.success"));
								validName = true;
							} else {
								player.sendMessage(plugin.language.getMessage("notArtifact"));
								return;
							}
							
						} catch (Exception e) {
							// Any exception in the try block, including one thrown by
							// ArtifactManager, gives the same addModifier.error message.
							player.sendMessage(plugin.language.getMessage("addModifier.error"));
							System.out.println(e.getMessage());
							return;
						}
						
						
					}
				}
				
				// Sent only when no modifier key matched args[1], since every failure after a
				// match returns early.
				if (!validName) player.sendMessage(plugin.language.getMessage("invalidModifierName"));
				
			} else {
				player.sendMessage(plugin.language.getMessage("addModifier.error"));
				return;
			}
			
		} else {
			System.out.println(plugin.language.getPrefix() + "Only players may send this command.");
		}
		
	}

}
