/*
 * Generates an artifact from a named drop table and gives it to the player. After the permission
 * check, args[1] is looked up with dropManager.getTable. ArtifactManager.generateArtifact builds
 * the item, which goes into the inventory, and any part that does not fit is dropped at the
 * player's feet.
 */
package com.talritra.artifacts.command.commands;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.artifact.ArtifactManager;
import com.talritra.artifacts.drop.DropTable;
import com.talritra.artifacts.permission.PermissionManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CmdGenerate {

	public CmdGenerate(CommandSender sender, Command cmd, String[] args) {
		Artifacts plugin = Artifacts.plugin;
		
		// There is no else branch, so a console sender gets no reply.
		if (sender instanceof Player) {

			Player player = (Player) sender;
			
			if (!player.hasPermission(PermissionManager.perms.getCmdPermission("generate")) && !player.hasPermission(PermissionManager.perms.getAdminPermission())) {
				player.sendMessage(plugin.language.getMessage("unauthorized"));
				return;
			}
			
			// A missing table id gives generate.error, while an id that getTable does not find
			// gives generate.error2.
			if (args.length > 1) {
				String id = args[1];
				
				if (plugin.dropManager.getTable(id) != null) {
					
					DropTable dropTable = plugin.dropManager.getTable(id);
					
					// addItem returns what did not fit, and that is dropped at the player's feet.
					for (ItemStack left : player.getInventory().addItem(ArtifactManager.generateArtifact(dropTable)).values())
						player.getWorld().dropItem(player.getLocation(), left);
					
					player.sendMessage(plugin.language.getMessage("generate.success"));
					
				} else {
					player.sendMessage(plugin.language.getMessage("generate.error2"));
					return;
				}
				
				
			} else {
				player.sendMessage(plugin.language.getMessage("generate.error"));
				return;
			}
			
			
			
		}
		
	}

}
