// Stand-in for the Bukkit API: the one player attribute used.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH
}
