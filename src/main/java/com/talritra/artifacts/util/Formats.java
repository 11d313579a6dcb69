package com.talritra.artifacts.util;

import org.bukkit.ChatColor;

public class Formats {
	
	public static String color(String string) {
		// Only '&' is converted to a section sign, and only where a valid color or format code
		// follows it.
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	
	// Strips the section signs added by setLoreInvisible
	public static String getInvisibleLore(String lore) {
		// Removes every section sign in the string, including color codes that were not added by
		// setLoreInvisible, so colored text comes back uncolored.
		return lore.replaceAll(String.valueOf('\u00a7'), "");
	}
	
	// Prefixes every character with a section sign so the client does not display it
	public static String setLoreInvisible(String lore) {
		StringBuilder stringValue = new StringBuilder();
		for(char c : lore.toCharArray())
			stringValue.append('\u00a7').append(c);
		return stringValue.toString();
	}
	
}
