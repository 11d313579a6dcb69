/*
 * Routes the plugin's chat commands and their tab completion. onCommand treats "artifact" and
 * "art" as one command, whose first argument picks a Cmd* handler class, and sends "artifacts" or
 * "arts" straight to CmdViewArtifacts. Each handler does all its work inside its constructor, so
 * creating it is the whole call. onTabComplete gives admins subcommand names for the first
 * argument, and for the second it gives ids or names read from the plugin's modifier, drop-table
 * and ability managers.
 */
package com.talritra.artifacts.command;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.ability.Ability;
import com.talritra.artifacts.command.commands.CmdAddAbility;
import com.talritra.artifacts.command.commands.CmdAddModifier;
import com.talritra.artifacts.command.commands.CmdArtifactStats;
import com.talritra.artifacts.command.commands.CmdClear;
import com.talritra.artifacts.command.commands.CmdCreateArtifact;
import com.talritra.artifacts.command.commands.CmdGenerate;
import com.talritra.artifacts.command.commands.CmdHelp;
import com.talritra.artifacts.command.commands.CmdReload;
import com.talritra.artifacts.command.commands.CmdRemoveAbility;
import com.talritra.artifacts.command.commands.CmdRemoveModifier;
import com.talritra.artifacts.command.commands.CmdViewArtifacts;
import com.talritra.artifacts.drop.DropTable;
import com.talritra.artifacts.modifiers.ModifierObject;
import com.talritra.artifacts.permission.PermissionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor, TabExecutor {

	/**
	 * Returns true for every command name, even one the switch does not match, so the server never
	 * prints the command's usage text after this runs.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Switches on the command's registered name rather than the typed label, lower-cased; any
		// other name falls through and does nothing.
		switch (cmd.getName().toLowerCase()) {
			case "artifact":
				handleCommands(sender, cmd, args);
				break;
			case "art":
				handleCommands(sender, cmd, args);
				break;
			case "artifacts":
				new CmdViewArtifacts(sender, cmd, args);
				break;
			case "arts":
				new CmdViewArtifacts(sender, cmd, args);
				break;
				
		}
		
		return true;
		
	}
	
	/**
	 * Dispatches on the first argument, compared case-insensitively, so "AddAbility" and
	 * "addability" reach the same handler. Any unmatched word, "help" included, falls to the
	 * default branch and shows the help text. The whole args array, subcommand included, is passed
	 * on, so handlers read their own parameters from index 1.
	 */
	void handleCommands(CommandSender sender, Command cmd, String[] args) {
		
		if (args.length > 0) {
			
			switch (args[0].toLowerCase()) {
			case "addability":
				new CmdAddAbility(sender, cmd, args);
				break;
			
			case "create":
				new CmdCreateArtifact(sender, cmd, args);
				break;
			
			case "generate":
				new CmdGenerate(sender, cmd, args);
				break;
				
			case "addmodifier":
				new CmdAddModifier(sender, cmd, args);
				break;
				
			case "clear":
				new CmdClear(sender, cmd, args);
				break;
				
			case "reload":
				new CmdReload(sender, cmd, args);
				break;
			
			case "removemodifier":
				new CmdRemoveModifier(sender, cmd, args);
				break;
				
			case "removeability":
				new CmdRemoveAbility(sender, cmd, args);
				break;
				
			case "stats":
				new CmdArtifactStats(sender, cmd, args);
				break;
				
			default:
				new CmdHelp(sender, cmd, args);
			
			}
			
		} else {
			
			// With no arguments only a player gets the unknownCommand message; a console sender
			// gets no reply at all.
			if (sender instanceof Player) {
				Player player = (Player) sender;
				player.sendMessage(Artifacts.plugin.language.getMessage("unknownCommand"));
			}
			
		}
		
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String commandLabel, String[] args) {

		// Returning null leaves completion to the server's default behaviour, so console senders
		// get no plugin suggestions.
		if (!(sender instanceof Player)) return null;
		Player player = (Player) sender;
		
		// Only admins get suggestions; everyone else is told they are unauthorized on each tab
		// press.
		if (!player.hasPermission(PermissionManager.perms.getAdminPermission())) {
			player.sendMessage(Artifacts.plugin.language.getMessage("unauthorized"));
			return null;
		}
		
		//tab autocomplete

		List<String> commandTree = Arrays.asList("help", "reload", "generate", "create", "addModifier", "removeModifier", "addAbility", "removeAbility", "clear", "stats");

		// For the first argument this keeps each commandTree entry whose lower-cased form starts
		// with the lower-cased typed text, then sorts the matches. For example, "re" gives
		// [reload, removeAbility, removeModifier]. An empty argument matches every entry, and an
		// argument of exactly one space yields an empty list.
		if (args.length == 1) {
			List<String> temp = new ArrayList<String>();
			
			if (!args[0].equals(" ")) {
				for (String command : commandTree) {
					if (command.toLowerCase().startsWith(args[0].toLowerCase())) {
						temp.add(command);
					}
				}
			}

			
			Collections.sort(temp); // sort the list
			return temp;
		}
		
		// For the second argument of addModifier or removeModifier, this offers each modifier's
		// Id, or its name when nameOverridesCommands is set. That is the same key CmdAddModifier
		// matches against. Unlike the other branches, this list is returned unsorted, in the
		// manager's order.
		if ((args.length == 2 && args[0].toLowerCase().equals("addmodifier")) || (args.length == 2 && args[0].toLowerCase().equals("removemodifier"))) {
			List<String> temp = new ArrayList<String>();
			
			if (!args[0].equals(" ")) {
				for (ModifierObject modifier : Artifacts.plugin.modifierManager.modifiers) {
					String modifierName = modifier.Id;
					if (modifier.nameOverridesCommands) modifierName = modifier.name;
					
					if (modifierName.toLowerCase().startsWith(args[1].toLowerCase())) {
						temp.add(modifierName);
					}
				}
			}
			
			return temp;
		}
		
		// For generate, this offers the Id of each loaded drop table that starts with the typed
		// text, sorted.
		if ((args.length == 2 && args[0].toLowerCase().equals("generate"))) {
			List<String> temp = new ArrayList<String>();
			
			if (!args[0].equals(" ")) {
				for (DropTable table : Artifacts.plugin.dropManager.dropTables) {
					String tableId = table.Id;
					
					if (tableId.toLowerCase().startsWith(args[1].toLowerCase())) {
						temp.add(tableId);
					}
				}
			}
			
			Collections.sort(temp); // sort the list
			return temp;
		}
		
		// Abilities use the same Id-or-name rule as modifiers, so the suggestions match what
		// CmdAddAbility accepts.
		if ((args.length == 2 && args[0].toLowerCase().equals("addability")) || (args.length == 2 && args[0].toLowerCase().equals("removeability"))) {
			List<String> temp = new ArrayList<String>();
			
			if (!args[0].equals(" ")) {
				for (Ability ability : Artifacts.plugin.abilityManager.abilities) {
					String abilityName = ability.Id;
					if (ability.nameOverridesCommands) abilityName = ability.name;
					
					if (abilityName.toLowerCase().startsWith(args[1].toLowerCase())) {
						temp.add(abilityName);
					}
				}
			}
			
			Collections.sort(temp); // sort the list
			return temp;
		}
		
		
		
		// Any other argument position or subcommand returns null and falls back to the server's
		// default completion.
		return null;

	}

}
