// Stand-in for the Bukkit API: an online player; what the player would see is printed on the console.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	private final String name;
	private final AttributeInstance maxHealth;
	private Inventory openInventory;

	public Player(String name) {
		this.name = name;
		maxHealth = new AttributeInstance(name);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * Every attribute gives the same max-health instance here; Bukkit keeps a separate instance
	 * per attribute.
	 */
	public AttributeInstance getAttribute(Attribute attribute) {
		return maxHealth;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println(name + " opens " + inventory);
	}

	public void closeInventory() {
		openInventory = null;
		System.out.println(name + " closes the inventory");
	}
}
