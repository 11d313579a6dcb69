/*
 * Maps plugin actions to permission node strings stored in the "permissions" config. The
 * constructor stores itself in the static perms field before reloading, so perms always points at
 * the most recently built instance. reload fills in a default node for each missing key and leaves
 * edited ones alone. It then saves on every call.
 */
package com.talritra.artifacts.permission;

import com.talritra.artifacts.Artifacts;
import com.talritra.artifacts.database.DatabaseObject;

public class PermissionManager {

	DatabaseObject database;
	
	public PermissionManager(){
		database = Artifacts.plugin.database.createDatabaseObject("permissions", "config");
		perms = this;
		reload();
	}
	
	public static PermissionManager perms;
	
	public void reload(){
		
		database.reload();
		
		if(!database.contains("admin")) {
			database.set("admin", "artifacts.admin");
		}
		if(!database.contains("command.help")) {
			database.set("command.help", "artifacts.help");
		}
		if(!database.contains("command.clear")) {
			database.set("command.clear", "artifacts.clear");
		}
		if(!database.contains("command.create")) {
			database.set("command.create", "artifacts.create");
		}
		if(!database.contains("command.reload")) {
			database.set("command.reload", "artifacts.reload");
		}
		if(!database.contains("command.generate")) {
			database.set("command.generate", "artifacts.generate");
		}
		if(!database.contains("command.addModifier")) {
			database.set("command.addModifier", "artifacts.addModifier");
		}
		if(!database.contains("command.removeModifier")) {
			database.set("command.removeModifier", "artifacts.removeModifier");
		}
		if(!database.contains("command.openArtifactInventory")) {
			// Player-level commands share the artifacts.player node by default.
			database.set("command.openArtifactInventory", "artifacts.player");
		}
		if(!database.contains("command.stats")) {
			database.set("command.stats", "artifacts.player");
		}
		if(!database.contains("command.addAbility")) {
			database.set("command.addAbility", "artifacts.addAbility");
		}
		if(!database.contains("command.removeAbility")) {
			database.set("command.removeAbility", "artifacts.removeAbility");
		}
		
		database.saveConfig();
	}
	
	/**
	 * Prepends "command.", so "stats" reads command.stats, which defaults to artifacts.player.
	 */
	public String getCmdPermission(String key) {
		return database.getString("command." + key);
	}
	
	public String getAdminPermission() {
		return database.getString("admin");
	}
	
}
