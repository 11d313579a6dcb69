/*
 * Wraps one YAML file in a YamlConfiguration that is loaded in the constructor and again by
 * reload. Every getter and set works only on that in-memory copy, so edits are lost unless
 * saveConfig runs, and a reload before saving drops them.
 */
package com.talritra.artifacts.database;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file; values live in memory until saveConfig writes them.
 */
public class DatabaseObject {

	private File file;
	private YamlConfiguration config;

	public DatabaseObject(File file){
		this.file = file;
		reload();
	}

	/**
	 * Reads the file again; a missing file loads as empty.
	 */
	public void reload(){
		config = YamlConfiguration.loadConfiguration(file);
	}

	public void saveConfig(){
		try{
			// Creating the parent folders first lets a file in a folder that does not exist yet,
			// such as one made by DatabaseManager's folder variant, be saved. An IOException is
			// only printed.
			file.getParentFile().mkdirs();
			config.save(file);
		} catch(IOException e){
			System.out.println(e.getMessage());
		}
	}

	public void set(String path, Object value){
		config.set(path, value);
	}
	public boolean contains(String path){
		return config.contains(path);
	}
	public String getString(String path){
		return config.getString(path);
	}
	public String getString(String path, String def){
		return config.getString(path, def);
	}
	public int getInt(String path){
		return config.getInt(path);
	}
	public boolean getBoolean(String path){
		return config.getBoolean(path);
	}
	public boolean getBoolean(String path, boolean def){
		return config.getBoolean(path, def);
	}
	/**
	 * Reads a number of any stored type.
	 */
	public float getFloat(String path){
		// getDouble also converts stored ints, so both 2 and 2.5 read back as floats. A missing
		// path gives 0.
		return (float) config.getDouble(path);
	}
	public float getFloat(String path, float def){
		// The contains check comes first because getFloat on a missing path would give 0 instead
		// of def.
		if(!config.contains(path)) return def;
		return getFloat(path);
	}
	/**
	 * The top-level keys.
	 */
	public Set<String> getKeys(){
		// false leaves out nested paths, so a file holding a.b and c gives only a and c.
		return config.getKeys(false);
	}
	public List<String> getStringList(String path){
		return config.getStringList(path);
	}
	public List<?> getList(String path){
		return config.getList(path);
	}
}
