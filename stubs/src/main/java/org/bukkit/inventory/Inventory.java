// Stand-in for the Bukkit API: a titled row of slots; the stand-in server reads its fields.
package org.bukkit.inventory;

import java.util.StringJoiner;

public class Inventory {
	public final String title;
	public final ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		contents = new ItemStack[size];
	}

	public void setContents(ItemStack[] items) {
		for (int i = 0; i < contents.length; i++) {
			contents[i] = i < items.length ? items[i] : null;
		}
	}

	@Override
	public String toString() {
		StringJoiner slots = new StringJoiner(", ", "\"" + title + "\": ", "");
		for (int i = 0; i < contents.length; i++) {
			if (contents[i] != null) {
				slots.add(i + " " + contents[i]);
			}
		}
		return slots.toString();
	}
}
