/*
 * Builds display items as an ItemStack subclass whose constructors take the type (a Material or
 * numeric id) plus a display name and optionally lore and an amount. Each sets the type before
 * reading the meta, because the meta returned depends on the item's type, then writes the meta
 * back, and only then applies any amount.
 */
package com.jalnolia.crates;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CreateItem extends ItemStack {

    /**
     * Each lore entry is copied in order into a new list, so an empty varargs call gives an empty
     * lore list.
     */
    public CreateItem(Material m, String name, String... lore) {
        setType(m);
        ItemMeta me = getItemMeta();
        me.setDisplayName(name);
        List<String> l = new ArrayList<>();
        for (String s : lore) {
            l.add(s);
        }
        me.setLore(l);
        setItemMeta(me);
    }

    public CreateItem(Material m, String name, List<String> lore) {
        setType(m);
        ItemMeta me = getItemMeta();
        me.setDisplayName(name);
        List<String> l = new ArrayList<>();
        for (String s : lore) {
            l.add(s);
        }
        me.setLore(l);
        setItemMeta(me);
    }

    /**
     * No lore is set here, so the item keeps whatever lore its fresh meta has.
     */
    public CreateItem(Material m, String name) {
        setType(m);
        ItemMeta me = getItemMeta();
        me.setDisplayName(name);
        setItemMeta(me);
    }
    
    /**
     * The amount is applied last, after the edited meta is stored.
     */
    public CreateItem(Material m, int amount, String name) {
        setType(m);
        ItemMeta me = getItemMeta();
        me.setDisplayName(name);
        setItemMeta(me);
        setAmount(amount);
    }

    /**
     * The numeric id is looked up with Material.getMaterial(int) before any meta is read.
     */
    public CreateItem(int id, String name, String... lore) {
        setType(Material.getMaterial(id));
        ItemMeta me = getItemMeta();
        me.setDisplayName(name);
        List<String> l = new ArrayList<>();
        for (String s : lore) {
            l.add(s);
        }
        me.setLore(l);
        setItemMeta(me);
    }

    public CreateItem(Material m, int amount, String name, String... lore) {
        setType(m);
        ItemMeta me = getItemMeta();
        me.setDisplayName(name);
        List<String> l = new ArrayList<>();
        for (String s : lore) {
            l.add(s);
        }
        me.setLore(l);
        setItemMeta(me);
        setAmount(amount);
    }

    public CreateItem(int id, String name, List<String> lore) {
        setType(Material.getMaterial(id));
        ItemMeta me = getItemMeta();
        me.setDisplayName(name);
        List<String> l = new ArrayList<>();
        for (String s : lore) {
            l.add(s);
        }
        me.setLore(l);
        setItemMeta(me);
    }

    /**
     * This mirrors the Material-based amount constructor but takes a list instead of varargs,
     * still copying it into a new list.
     */
    public CreateItem(int id, int amount, String name, List<String> lore) {
        setType(Material.getMaterial(id));
        ItemMeta me = getItemMeta();
        me.setDisplayName(name);
        List<String> l = new ArrayList<>();
        for (String s : lore) {
            l.add(s);
        }
        me.setLore(l);
        setItemMeta(me);
        setAmount(amount);
    }
}
