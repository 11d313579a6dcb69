/*
 * Turns the held item into an artifact with a given name. Every argument after "create" is joined
 * with spaces, the result is passed through Formats.color, and the stack that
 * ArtifactManager.CreateArtifact returns replaces the one in the player's hand.
 */
package com.talritra.artifacts.command.commands;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.artifact.ArtifactManager;
import com.talritra.artifacts.permission.PermissionManager;
import com.talritra.artifacts.util.Formats;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CmdCreateArtifact {
	
	public CmdCreateArtifact(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (!player.hasPermission(PermissionManager.perms.getCmdPermission("create")) && !player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				player.sendMessage(plugin.language.getMessage("unauthorized"));
				return;
			}
			
			// At least one word must follow "create"; otherwise createArtifact.error is sent.
			if (args.length > 1) {
				
				try {
					
					ItemStack item = player.getItemInHand();
					if (item == null || item.getType() == Material.AIR) {
						player.sendMessage(plugin.language.getMessage("nothingInHand"));
						return;
					}
					
					String name = "";
					
					// Joins args[1] onward with single spaces. For example, "create &6Old Blade"
					// gives the name "&6Old Blade".
					for (int i = 1; i < args.length; i++) {
						if (name == "") name += args[i];
						else name += " " + args[i];
					}
					
					// CreateArtifact returns the stack to hold, and that stack replaces the held
					// one on the next line.
					item = ArtifactManager.CreateArtifact(item, Formats.color(name));
					
					player.setItemInHand(item);
					
					player.sendMessage(plugin.language.getMessage("createArtifact.success"));
					
				} catch (Exception e) {
					// Any exception during creation gives createArtifact.error, and nothing is
					// printed to the console.
					player.sendMessage(plugin.language.getMessage("createArtifact.error"));
					return;
				}
				
				
			} else {
				
				player.sendMessage(plugin.language.getMessage("createArtifact.error"));
				return;
				
			}

		} else {
			System.out.println(plugin.language.getPrefix() + "Only players may send this command.");
		}
	}

}
