package com.talritra.artifacts.database;

import com.talritra.artifacts.Artifacts;

import java.io.File;

/**
 * Hands out one DatabaseObject per YAML file under the plugin's data folder.
 */
public class DatabaseManager {

	/**
	 * The file is <data folder>/<name>.yml.
	 */
	public DatabaseObject createDatabaseObject(String name){
		// Only the path is built here; nothing is written until saveConfig.
		return new DatabaseObject(new File(Artifacts.plugin.getDataFolder(), name + ".yml"));
	}

	/**
	 * The file is <data folder>/<folder>/<name>.yml.
	 */
	public DatabaseObject createDatabaseObject(String name, String folder){
		// The folder is created on the first save.
		return new DatabaseObject(new File(new File(Artifacts.plugin.getDataFolder(), folder), name + ".yml"));
	}
}
