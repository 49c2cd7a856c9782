package com.norrevik.realisticnether.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class LootTable
{

   private List<LootEntry> entries = new ArrayList<LootEntry>();

   private int totalWeight = 0;
   private int minRolls;
   private int maxRolls;
   private int rollRange;

   @SuppressWarnings("unused")
   private String name;

   /**
    * rollRange stays max - min, so fillInventory rolls min to max-1 times. For example, min 1 and
    * max 5 give 1 to 4 rolls. Equal min and max give exactly min rolls.
    */
   public LootTable(String name, int min, int max)
   {
      this.name = name;
      this.minRolls = min;
      this.rollRange = max - min;
      this.maxRolls = max;
   }

   public void addEntry(int id, int damage, int min, int max, int weight)
   {
      entries.add(new LootEntry(id, damage, weight, min, max));
      totalWeight += weight;
   }

   /**
    * Each line takes the form id:damage;weight;min;max. A line with fewer parts throws, and so
    * does a non-number.
    */
   public void addEntriesFromConfig(List<String> entries)
   {
      for (String entry : entries)
      {
         String[] parts = entry.split(";");

         String[] item = parts[0].split(":");

         int weight = Integer.parseInt(parts[1]);
         int min = Integer.parseInt(parts[2]);
         int max = Integer.parseInt(parts[3]);

         int id = Integer.parseInt(item[0]);
         int damage = Integer.parseInt(item[1]);

         this.entries.add(new LootEntry(id, damage, weight, min, max));
         this.totalWeight += weight;
      }
   }

   /**
    * Writes the same format that addEntriesFromConfig reads, so the two round-trip.
    */
   public List<String> toConfigStrings()
   {
      List<String> ret = new ArrayList<String>();

      for (LootEntry entry : this.entries)
      {
         ret.add(entry.getId() + ":" + entry.getDamage() + ";" + entry.getWeight() + ";" + entry.getMin() + ";" + entry.getMax());
      }

      return ret;
   }

   /**
    * Nothing is placed when maxRolls is 0 or less.
    */
   public void fillInventory(Inventory inv)
   {
      if (maxRolls > 0)
      {

         Random rand = new Random();

         int rolls = (rollRange > 0 ? rand.nextInt(rollRange) : 0) + minRolls;

         while (rolls > 0) {
            // The pick falls in 0..totalWeight-1. The first entry whose running weight sum passes
            // it is chosen. For example, with weights 10 and 5, picks 0..9 choose the first entry
            // and 10..14 choose the second.
            int pick = rand.nextInt(totalWeight);
            int sum = 0;

            for (LootEntry entry : entries) {
               sum += entry.getWeight();
               if (sum > pick)
               {
                  // Slots are chosen in 0..26 with no check for reuse, so a later roll can replace
                  // an earlier stack.
                  int slot = rand.nextInt(27);

                  int amount = 1;

                  if (entry.getMax() > 1)
                  {
                     // The amount runs from min to max-1. For example, min 1 and max 5 give 1 to 4
                     // items. Equal min and max give exactly min items.
                     amount = (entry.getMax() > entry.getMin() ? rand.nextInt(entry.getMax() - entry.getMin()) : 0) + entry.getMin();
                  }
                  inv.setItem(slot, new ItemStack(entry.getId(), amount, (short) entry.getDamage()));

                  break;
               }
            }
            rolls--;
         }
      }
   }
}
