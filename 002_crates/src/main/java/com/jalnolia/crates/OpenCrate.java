/*
 * Runs the crate-opening animation for one player: it opens a 27-slot chest view and then a
 * repeating task re-rolls the view every 3 ticks. Each run fills every slot except the centre with
 * random-coloured blank panes and puts a weighted random prize in slot 13. On the 30th run it
 * gives the shown prize through a console command, messages the player and stops. The static map
 * links the constructor and the task, both blocking a second crate and counting runs.
 */
package com.jalnolia.crates;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class OpenCrate {

    /**
     * A player is present only while their animation runs, and the value is how many times the
     * task has run for them.
     */
    static HashMap<Player, Integer> results = new HashMap<>();

    public OpenCrate(final Player p) {
        // A player already in the map is refused, so only one animation can run per player.
        if (results.containsKey(p)) {
            p.sendMessage("§cPlease wait before opening another crate.");
            return;
        }
        final Inventory inv = Bukkit.createInventory(null, 9 * 3, "§5§lCrate");
        p.openInventory(inv);
        // Starts at zero so that the first run, at delay 0, counts as run 1.
        results.put(p, 0);
        new BukkitRunnable() {
            @Override
            public void run() {
                results.put(p, results.get(p) + 1);
                for (int i = 0; i < 27; i++) {
                    if (i == 13) {
                        continue;
                    }
                    // The data value is 1 to 15, because nextInt(15) yields 0 to 14.
                    ItemStack it = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) (new Random().nextInt(15) + 1));
                    ItemMeta m = it.getItemMeta();
                    m.setDisplayName(" ");
                    it.setItemMeta(m);
                    inv.setItem(i, it);
                }
                // each result is added once per point of chance, so the pick is weighted
                List<String> longlist = new ArrayList<>();
                for (String s : CrateResult.getResults()) {
                    for (int i = 0; i < (new CrateResult(s)).getChance(); i++) {
                        longlist.add(s);
                    }
                }
                // At least one result needs a positive chance, because nextInt rejects a bound of
                // zero.
                int nor = longlist.size();
                int nr = new Random().nextInt(nor);
                String result = longlist.get(nr);
                CrateResult r = new CrateResult(result);
                ItemStack item = new ItemStack(Material.matchMaterial(r.getId()));
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName(r.getName().replace("&", "§"));
                item.setItemMeta(meta);
                inv.setItem(13, item);
                // The prize from this final roll is the one given, so the last item shown matches
                // the reward; run 30 comes at tick 87, after 29 clicking spins.
                if (results.get(p) >= 30) {
                    p.playSound(p.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 10, 10);
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), r.getCommand().replaceAll("<player>", p.getName()));
                        p.sendMessage(CrateResult.getMessage().replace("<prize>", r.getName()).replaceAll("&", "§"));
                    results.remove(p);
                    cancel();
                    return;
                }
                p.playSound(p.getLocation(), Sound.UI_BUTTON_CLICK, 10, 10);
            }
        }.runTaskTimer(Main.instance(), 0, 3);
    }
}
