/*
 * Shows a player their artifact stats. After the permission check, it fetches the player's record
 * from PlayerManager and calls ShowStats on it. A console sender gets only a notice printed to the
 * console.
 */
package com.talritra.artifacts.command.commands;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.permission.PermissionManager;
import com.talritra.artifacts.player.PlayerManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdArtifactStats {
	
	public CmdArtifactStats(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (!player.hasPermission(PermissionManager.perms.getCmdPermission("stats")) && !player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				player.sendMessage(plugin.language.getMessage("unauthorized"));
				return;
			}
			
			// Takes no arguments; anything typed after "stats" is ignored.
			PlayerManager.getPlayer(player).ShowStats();

		} else {
			System.out.println(plugin.language.getPrefix() + "Only players may send this command.");
		}
		
	}

}
