// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerAdvancementDoneEvent extends PlayerEvent {
	public PlayerAdvancementDoneEvent(Player player) {
		super(player);
	}
}
