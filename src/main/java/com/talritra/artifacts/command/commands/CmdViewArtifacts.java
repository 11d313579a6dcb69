/*
 * Opens a player's stored artifact inventory when they have the openArtifactInventory or admin
 * permission; arguments are ignored, and a non-player sender only produces a line on standard
 * output.
 */
package com.talritra.artifacts.command.commands;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.permission.PermissionManager;
import com.talritra.artifacts.player.PlayerManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdViewArtifacts {

	public CmdViewArtifacts(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (player.hasPermission(PermissionManager.perms.getCmdPermission("openArtifactInventory"))
					|| player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				// The inventory comes from this player's PlayerManager record rather than being
				// built here.
				player.openInventory(PlayerManager.getPlayer(player).getArtifactInventory());
			} else {
				player.sendMessage(Artifacts.plugin.language.getMessage("unauthorized"));
			}
		} else {
			//command executed by method other than a player
			System.out.println(plugin.language.getPrefix() + "Only players may send this command.");
		}
	}
	
}
