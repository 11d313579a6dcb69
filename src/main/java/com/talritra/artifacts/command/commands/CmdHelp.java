/*
 * Sends the language's help text to a player who holds the help or admin permission; console
 * senders get nothing. The dispatcher reaches this for "help" and for any unrecognised subcommand.
 */
package com.talritra.artifacts.command.commands;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.lang.Language;
import com.talritra.artifacts.permission.PermissionManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdHelp {
	
	public CmdHelp(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		Language lang = plugin.language;
		
		if (sender instanceof Player) {
			Player player = (Player) sender;
			
			if (!player.hasPermission(PermissionManager.perms.getCmdPermission("help")) && !player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				player.sendMessage(plugin.language.getMessage("unauthorized"));
				return;
			}
			
			// The whole text comes from Language.helpMessage, so this class holds no list of
			// commands of its own.
			player.sendMessage(lang.helpMessage());
		}
		
	}

}
