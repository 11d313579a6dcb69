/*
 * Wraps an item's NBT tags through NBTItem. set picks the typed setter that matches the value's
 * class, and getItem returns the stack with the tags applied.
 */
package com.talritra.artifacts.artifact;

import de.tr7zw.itemnbtapi.NBTItem;

import org.bukkit.inventory.ItemStack;

public class Artifact{
	
	private NBTItem object;
	
	public Artifact(ItemStack item){
		object = new NBTItem(item);
	}
	public ItemStack getItem(){
		return object.getItem();
	}
	/**
	 * Values of any type other than String, Boolean, Integer, Double or Float are not stored.
	 */
	public void set(String key, Object o){
		if(o instanceof String) object.setString(key, (String)o);
		else if(o instanceof Boolean) object.setBoolean(key, (boolean)o);
		else if(o instanceof Integer) object.setInteger(key, (int)o);
		else if(o instanceof Double) object.setDouble(key, (double)o);
		else if(o instanceof Float) object.setFloat(key, (float)o);
	}
	public void removeKey(String key){
		object.removeKey(key);
	}
	public boolean contains(String path){
		return object.hasKey(path);
	}
	public String getString(String key){
		return object.getString(key);
	}
	public float getFloat(String key){
		return object.getFloat(key);
	}
	public double getDouble(String key){
		return object.getDouble(key);
	}
	public int getInt(String key){
		return object.getInteger(key);
	}
	public boolean getBool(String key){
		return object.getBoolean(key);
	}
}
