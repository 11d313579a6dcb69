// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit;

public final class ChatColor {

	private static final String CODES = "0123456789abcdefklmnor";

	/** Turns the given character followed by a colour or format code into '§' and that code in lower case. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			char code = Character.toLowerCase(chars[i + 1]);
			if (chars[i] == altColorChar && CODES.indexOf(code) >= 0) {
				chars[i] = '\u00a7';
				chars[i + 1] = code;
			}
		}
		return new String(chars);
	}
}
