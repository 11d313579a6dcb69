/*
 * Adds a named ability to the artifact the player is holding. After the permission check, the
 * constructor looks up args[1] among the loaded abilities by the same key tab completion offers.
 * ArtifactManager then adds the ability and rebuilds the item, and the rebuilt item goes back into
 * the player's hand.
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

public class CmdAddAbility {
	
	public CmdAddAbility(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			// Either the command's own permission or the admin permission is enough.
			if (!player.hasPermission(PermissionManager.perms.getCmdPermission("addAbility")) && !player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				player.sendMessage(plugin.language.getMessage("unauthorized"));
				return;
			}
			
			if (args.length > 1) {
				boolean validName = false;
				// Matching is case-insensitive against the Id, or against the name when
				// nameOverridesCommands is set. The loop does not stop at the first match.
				for (Ability ab : plugin.abilityManager.abilities) {
					String abName = ab.Id;
					if (ab.nameOverridesCommands) abName = ab.name;
					if (args[1].equalsIgnoreCase(abName)) {
						
						ItemStack item = player.getItemInHand();
						
						if (item == null || item.getType() == Material.AIR) {
							player.sendMessage(plugin.language.getMessage("nothingInHand"));
							return;
						}
						
						Artifact art;
						// A held item that is not an artifact is rejected before anything changes.
						if (ArtifactManager.checkIfValidArtifact(item)) {
							art = ArtifactManager.addAbility(item, ab);
							ArtifactManager.rebuildItem(art);
							// The rebuilt stack from the Artifact replaces the held one; without
							// this the player would keep the unchanged item.
							player.setItemInHand(art.getItem());
							player.sendMessage(plugin.language.getMessage("addAbility.success"));
							validName = true;
						} else {
							player.sendMessage(plugin.language.getMessage("notArtifact"));
							return;
						}
							
						
					}
				}
				
				// Reached with validName false only when no ability key matched, since every
				// failure after a match returns early.
				if (!validName) player.sendMessage(plugin.language.getMessage("invalidAbilityName"));
				
			} else {
				player.sendMessage(plugin.language.getMessage("addAbility.error"));
				return;
			}
			
		} else {
			System.out.println(plugin.language.getPrefix() + "Only players may send this command.");
		}
		
	}

}
