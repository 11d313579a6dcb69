/*
 * Runs the remove-modifier command for the player who sent it, in the constructor. It follows the
 * same gate as ability removal: the sender must be a player with the removeModifier or the admin
 * permission, and must give exactly two arguments. args[1] is compared case-insensitively with
 * each loaded modifier; on a match ArtifactManager strips that modifier from the held artifact,
 * the item is rebuilt from the returned Artifact and replaces the item in hand.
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

public class CmdRemoveModifier {

	public CmdRemoveModifier(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission(PermissionManager.perms.getCmdPermission("removeModifier"))
					|| player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				// args[1] carries the modifier name; only a count of exactly two passes.
				if (args.length == 2) {
					boolean success = false;
					// Matching continues after a hit, so every modifier whose name matches is
					// removed, each from the item currently in hand.
					for (ModifierObject modifier : plugin.modifierManager.modifiers) {
						String modName = modifier.Id;
						// When nameOverridesCommands is set, the display name must be typed and
						// the Id is not accepted.
						if (modifier.nameOverridesCommands) { modName = modifier.name; }
						if (args[1].equalsIgnoreCase(modName)) {
							try {
								ItemStack item = player.getItemInHand();
								if (item != null && item.getType() != Material.AIR) {
									if (ArtifactManager.checkIfValidArtifact(item)) {
										Artifact art = ArtifactManager.removeModifier(item, modifier);
										// The rebuild runs before the hand is set, so the player
										// receives the rebuilt item rather than the stale one.
										ArtifactManager.rebuildItem(art);
										player.setItemInHand(art.getItem());
										player.sendMessage(plugin.language.getMessage("removeModifier.success"));
										success = true;
									} else {
										player.sendMessage(plugin.language.getMessage("notArtifact"));
										// Early return keeps the invalid-name message from also
										// being sent.
										return;
									}
								} else {
									player.sendMessage(plugin.language.getMessage("nothingInHand"));
									return;
								}
							} catch (Exception e) {
								//usage
								player.sendMessage(plugin.language.getMessage("removeModifier.error"));
								// Failures anywhere in the removal are reported as a usage error
								// rather than thrown.
								return;
							}
						}
					}
					// Reached with success false only when no modifier name matched.
					if (!success) {
						//invalid modifier name
						player.sendMessage(plugin.language.getMessage("invalidModifierName"));
					}
				} else {
					//usage
					player.sendMessage(plugin.language.getMessage("removeModifier.error"));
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
