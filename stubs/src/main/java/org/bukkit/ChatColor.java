// Stand-in for Bukkit's ChatColor, as terminal colour codes.
package org.bukkit;

public class ChatColor {
	public static final String GREEN = "\033[32m", RED = "\033[31m", WHITE = "\033[37m";
}
