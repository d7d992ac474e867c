// Stand-in for Bukkit's Sound: the sounds this project plays.
package org.bukkit;

public enum Sound {
	ENTITY_EXPERIENCE_ORB_PICKUP, UI_BUTTON_CLICK
}
