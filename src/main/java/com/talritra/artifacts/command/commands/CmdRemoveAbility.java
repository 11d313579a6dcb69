/*
 * Runs the remove-ability command for the player who sent it, doing all its work in the
 * constructor. The sender must be a player with the removeAbility command permission or the admin
 * permission, and must give exactly two arguments. args[1] is matched against every ability in the
 * ability manager; on a match the ability is removed from the artifact in the player's hand
 * through ArtifactManager, the item is rebuilt and put back in the hand.
 */
package com.talritra.artifacts.command.commands;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.ability.Ability;
import com.talritra.artifacts.artifact.Artifact;
import com.talritra.artifacts.artifact.ArtifactManager;
import com.talritra.artifacts.permission.PermissionManager;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CmdRemoveAbility {

	public CmdRemoveAbility(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Either permission is enough; the admin permission covers every command that checks
			// it.
			if (player.hasPermission(PermissionManager.perms.getCmdPermission("removeAbility"))
					|| player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				// Only args[1] is read, as the ability name; any other argument count gets the
				// usage error.
				if (args.length == 2) {
					boolean success = false;
					// The loop does not stop after a match, so if two abilities share the matched
					// name, each is removed in turn, and each pass reads the updated item from the
					// hand.
					for (Ability ability : plugin.abilityManager.abilities) {
						String abilityName = ability.Id;
						// With nameOverridesCommands set, only the ability's name matches and its
						// Id no longer does.
						if (ability.nameOverridesCommands) { abilityName = ability.name; }
						if (args[1].equalsIgnoreCase(abilityName)) {
							try {
								ItemStack item = player.getItemInHand();
								if (item != null && item.getType() != Material.AIR) {
									if (ArtifactManager.checkIfValidArtifact(item)) {
										Artifact art = ArtifactManager.removeAbility(item, ability);
										ArtifactManager.rebuildItem(art);
										player.setItemInHand(art.getItem());
										player.sendMessage(plugin.language.getMessage("removeAbility.success"));
										success = true;
									} else {
										player.sendMessage(plugin.language.getMessage("notArtifact"));
										// Returning here skips the invalid-name message at the
										// end, which is only for unmatched names.
										return;
									}
								} else {
									player.sendMessage(plugin.language.getMessage("nothingInHand"));
									return;
								}
							} catch (Exception e) {
								//usage
								player.sendMessage(plugin.language.getMessage("removeAbility.error"));
								// Any exception while reading, changing or rebuilding the item
								// ends the command after the usage error.
								return;
							}
						}
					}
					// success stays false only when no ability name matched args[1].
					if (!success) {
						//invalid ability name
						player.sendMessage(plugin.language.getMessage("invalidAbilityName"));
					}
				} else {
					//usage
					player.sendMessage(plugin.language.getMessage("removeAbility.error"));
				}
			} else {
				player.sendMessage(Artifacts.plugin.language.getMessage("unauthorized"));
			}
		} else {
			//command executed by method other than a player
			System.out.println(Artifacts.plugin.language.getPrefix() + "Only players may send this command.");
		}
	}
	
}
