// Stand-in for Bukkit's ChatColor (stubs/, as no registry serves Bukkit): the colours that DynTrack uses.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), BLUE('9'), RED('c'), LIGHT_PURPLE('d'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	//The colour code that a Minecraft client reads in a message
	public String toString() {
		return "\u00A7" + code;
	}

	//A message without its colour codes, as the console shows it
	public static String stripColor(String text) {
		return text.replaceAll("\u00A7.", "");
	}
}
