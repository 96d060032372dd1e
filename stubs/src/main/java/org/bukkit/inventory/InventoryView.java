// Stand-in for the Bukkit API: what a player saw when clicking, told apart by its title.
package org.bukkit.inventory;

public class InventoryView {
	private final String title;

	public InventoryView(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
