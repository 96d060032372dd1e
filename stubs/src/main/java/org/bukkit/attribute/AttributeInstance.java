// Stand-in for the Bukkit API: a player's max health, printed on the console each time it is set.
package org.bukkit.attribute;

public class AttributeInstance {
	private final String owner;
	private double value = 20;

	public AttributeInstance(String owner) {
		this.owner = owner;
	}

	public double getValue() {
		return value;
	}

	public void setBaseValue(double value) {
		this.value = value;
		System.out.println(owner + " max health: " + value);
	}
}
