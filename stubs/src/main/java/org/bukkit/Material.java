// Stand-in for the Bukkit API: the materials the plug-in's menus use.
package org.bukkit;

public enum Material {
	GREEN_WOOL, RED_WOOL, ORANGE_WOOL, CYAN_WOOL, BARRIER, STONE_BUTTON, BLACK_STAINED_GLASS_PANE, NAME_TAG
}
