/*
 * Reloads the plugin for a player with the reload or admin permission, then confirms with the
 * reload message. Console senders get no response.
 */
package com.talritra.artifacts.command.commands;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.permission.PermissionManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdReload {
	
	public CmdReload(CommandSender sender, Command cmd, String[] args) {
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (!player.hasPermission(PermissionManager.perms.getCmdPermission("reload")) && !player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				player.sendMessage(Artifacts.plugin.language.getMessage("unauthorized"));
				return;
			}
			
			// The confirmation is looked up from plugin.language only after Reload returns, so it
			// reflects the language state Reload leaves.
			Artifacts.plugin.Reload();
			player.sendMessage(Artifacts.plugin.language.getMessage("reload"));
		}
		
	}

}
