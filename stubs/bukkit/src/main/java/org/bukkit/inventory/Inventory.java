// Stand-in for Bukkit's Inventory: numbered slots; a stack whose amount fell to 0 is gone.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	public final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack getItem(int slot) {
		return items[slot] == null || items[slot].getAmount() <= 0 ? null : items[slot];
	}

	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			for (int i = 0; i < items.length; i++) {
				if (getItem(i) == null) {
					items[i] = item;
					break;
				}
			}
		}
	}
}
