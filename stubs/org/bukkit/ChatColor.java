/** Stand-in for Bukkit's ChatColor: the formatting codes the plugin uses. */
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLACK('0'), BLUE('9'), BOLD('l'), DARK_AQUA('3'), DARK_BLUE('1'), DARK_GRAY('8'), DARK_GREEN('2'),
	DARK_PURPLE('5'), DARK_RED('4'), GOLD('6'), GRAY('7'), RESET('r'), RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
