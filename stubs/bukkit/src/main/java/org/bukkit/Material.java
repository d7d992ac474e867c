// Stand-in for Bukkit's Material: the materials this project names, with their legacy numeric ids.
package org.bukkit;

public enum Material {
	STONE(1), GRASS(31), DIAMOND_ORE(56), GLASS_PANE(102), TRIPWIRE_HOOK(131),
	WHITE_STAINED_GLASS_PANE(160), ORANGE_STAINED_GLASS_PANE(160), MAGENTA_STAINED_GLASS_PANE(160),
	LIGHT_BLUE_STAINED_GLASS_PANE(160), YELLOW_STAINED_GLASS_PANE(160), LIME_STAINED_GLASS_PANE(160),
	PINK_STAINED_GLASS_PANE(160), GRAY_STAINED_GLASS_PANE(160), LIGHT_GRAY_STAINED_GLASS_PANE(160),
	CYAN_STAINED_GLASS_PANE(160), PURPLE_STAINED_GLASS_PANE(160), BLUE_STAINED_GLASS_PANE(160),
	BROWN_STAINED_GLASS_PANE(160), GREEN_STAINED_GLASS_PANE(160), RED_STAINED_GLASS_PANE(160);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/**
	 * Case-insensitive exact names only; Bukkit also turns spaces into underscores and strips a
	 * minecraft: prefix.
	 */
	public static Material matchMaterial(String name) {
		for (Material m : values()) {
			if (m.name().equalsIgnoreCase(name)) {
				return m;
			}
		}
		return null;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
