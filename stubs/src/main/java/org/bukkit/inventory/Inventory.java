// Stand-in for the host's Bukkit API, written for this plug-in's calls; not the real API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

	private final ItemStack[] slots;
	private final String title;

	public Inventory(int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() { return title; }
	public int getSize() { return slots.length; }

	public ItemStack[] getContents() {
		return slots.clone();
	}

	/** Fills the slots from the start; slots past the given items become empty. */
	public void setContents(ItemStack[] items) {
		if (items.length > slots.length) throw new IllegalArgumentException("Too many items for " + slots.length + " slots");
		Arrays.fill(slots, null);
		System.arraycopy(items, 0, slots, 0, items.length);
	}

	public ItemStack getItem(int slot) { return slots[slot]; }
	public void setItem(int slot, ItemStack item) { slots[slot] = item; }

	/** Puts each item in the first empty slot; returns, by argument index, the items that did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		// Never merges into matching stacks; Bukkit fills those before taking empty slots.
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int free = firstEmpty();
			if (free < 0) left.put(i, items[i]);
			else slots[free] = items[i];
		}
		return left;
	}

	public int firstEmpty() {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] == null || slots[i].getType() == Material.AIR) return i;
		}
		return -1;
	}
}
