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
   public LootTable(String n, int min, int max)
   {
      this.name = n;
      this.minRolls = min;
      this.rollRange = max - min;
      this.maxRolls = max;
   }

   public void addEntry(int id, int dmg, int min, int max, int w)
   {
      LootEntry entry = new LootEntry(id, dmg, w, min, max);
      entries.add(entry);
      totalWeight += w;
   }

   /**
    * Each line takes the form id:damage;weight;min;max. A line with fewer parts throws, and so
    * does a non-number.
    */
   public void addEntriesFromConfig(List<String> entries)
   {
      for (String entry : entries)
      {
         String[] temp1 = entry.split(";");

         String[] temp2 = temp1[0].split(":");

         int w = Integer.valueOf(temp1[1]);
         int min = Integer.valueOf(temp1[2]);
         int max = Integer.valueOf(temp1[3]);

         int id = Integer.valueOf(temp2[0]);
         int dmg = Integer.valueOf(temp2[1]);

         LootEntry newEntry = new LootEntry(id, dmg, w, min, max);
         this.entries.add(newEntry);
         this.totalWeight += w;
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
         String temp = entry.getId() + ":" + entry.getDamage() + ";" + entry.getWeight() + ";" + entry.getMin() + ";" + entry.getMax();
         ret.add(temp);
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
            int item = rand.nextInt(totalWeight);
            int sum = 0;

            for (LootEntry entry : entries) {
               sum += entry.getWeight();
               if (sum > item)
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
                  ItemStack stack = new ItemStack(entry.getId(), amount, (short) entry.getDamage());
                  inv.setItem(slot, stack);

                  break;
               }
            }
            rolls--;
         }
      }
   }
}
