/*
 * Clears the item in the player's hand through ArtifactManager.clear and puts the returned stack
 * back, after a permission check and an empty-hand check.
 */
package com.talritra.artifacts.command.commands;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.artifact.ArtifactManager;
import com.talritra.artifacts.permission.PermissionManager;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CmdClear {
	
	public CmdClear(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		// There is no else branch here, so a console sender gets no reply of any kind.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (!player.hasPermission(PermissionManager.perms.getCmdPermission("clear")) && !player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				player.sendMessage(plugin.language.getMessage("unauthorized"));
				return;
			}
			
				
			ItemStack item = player.getItemInHand();
			if (item == null || item.getType() == Material.AIR) {
				player.sendMessage(plugin.language.getMessage("nothingInHand"));
				return;
			}
			
			// No checkIfValidArtifact test runs first, unlike in addAbility and addModifier, so
			// whatever stack is held is passed to clear.
			item = ArtifactManager.clear(item);
			player.setItemInHand(item);
			player.sendMessage(plugin.language.getMessage("clearArtifact.success"));
			
		}
		
	}

}
