// Stand-in for the Bukkit API: the chat colour used, as its "§" code.
package org.bukkit;

public enum ChatColor {
	AQUA('b');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
