/*
 * Checks LootTable on lines of the form id:damage;weight;min;max. The tests cover lines that
 * round-trip unchanged, fills within count and amount bounds, weighted picks, malformed lines that
 * throw, and SpawnerTypes picking only registered types. Placed records every setItem call rather
 * than slots, so a roll that lands on a used slot still counts.
 */
package com.norrevik.realisticnether.loot;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class LootTableTest
{

   /** Keeps every stack placed, also those that land on a used slot. */
   private static class Placed implements Inventory
   {
      List<ItemStack> stacks = new ArrayList<ItemStack>();

      public void setItem(int index, ItemStack item)
      {
         // Every index handed out must be one of a chest's 27 slots, 0 to 26.
         assertTrue(index >= 0 && index < 27);
         stacks.add(item);
      }

      public ItemStack[] getContents()
      {
         return stacks.toArray(new ItemStack[0]);
      }
   }

   private static LootTable table(int min, int max, String... lines)
   {
      LootTable table = new LootTable("tower", min, max);
      table.addEntriesFromConfig(Arrays.asList(lines));
      return table;
   }

   @Test
   public void configLinesRoundTripAndFillWithinBounds()
   {
      List<String> lines = TowerLootFactory.createTowerLoot().toConfigStrings();
      assertEquals(lines, table(1, 5, lines.toArray(new String[0])).toConfigStrings());

      // This line reads as id 264, damage 3, weight 1, min 2 and max 5. The assertions expect max
      // to be exclusive, so both the stack count and the amount run from 2 to 4.
      LootTable table = table(2, 5, "264:3;1;2;5", "266:0;1;1;1");
      List<Integer> rolls = new ArrayList<Integer>();
      for (int i = 0; i < 200; i++)
      {
         Placed inventory = new Placed();
         table.fillInventory(inventory);
         rolls.add(inventory.stacks.size());
         for (ItemStack stack : inventory.stacks)
         {
            if (stack.getTypeId() == 264)
            {
               assertEquals(3, stack.getDurability());
               assertTrue(stack.getAmount() >= 2 && stack.getAmount() <= 4);
            }
            else
               assertEquals(1, stack.getAmount());
         }
      }
      // 200 fills are enough to expect both ends, 2 and 4, to appear.
      assertTrue(rolls.contains(2) && rolls.contains(4));
      assertTrue(rolls.stream().allMatch(count -> count >= 2 && count <= 4));

      Placed fixed = new Placed();
      // A min equal to the max fixes both values: 3 stacks, each of amount 2.
      table(3, 3, "264:0;1;2;2").fillInventory(fixed);
      assertEquals(3, fixed.stacks.size());
      assertTrue(fixed.stacks.stream().allMatch(stack -> stack.getAmount() == 2));
   }

   @Test
   public void rollsFollowWeightsAndNoRollsWithoutMaxItems()
   {
      // Weight 0 is never picked, so every first stack is id 266.
      LootTable weighted = table(1, 2, "264:0;0;1;1", "266:0;1;1;1");
      for (int i = 0; i < 50; i++)
      {
         Placed inventory = new Placed();
         weighted.fillInventory(inventory);
         assertEquals(266, inventory.stacks.get(0).getTypeId());
      }

      Placed empty = new Placed();
      // A max-items of 0 gives no stacks, even though min-items is 2.
      table(2, 0, "264:0;1;1;1").fillInventory(empty);
      assertTrue(empty.stacks.isEmpty());
   }

   @Test
   public void malformedConfigLinesThrow()
   {
      // The first line lacks the max, the second lacks the colon and the damage, and the third has
      // a non-numeric id.
      assertThrows(ArrayIndexOutOfBoundsException.class, () -> table(1, 5, "264:0;1;2"));
      assertThrows(ArrayIndexOutOfBoundsException.class, () -> table(1, 5, "264;1;2;3"));
      assertThrows(NumberFormatException.class, () -> table(1, 5, "diamond:0;1;2;3"));
   }

   @Test
   public void randomSpawnTypePicksOnlyRegisteredTypes()
   {
      // The static list keeps types from earlier tests, so it is cleared to leave GHAST alone.
      SpawnerTypes.spawnTypes.clear();
      SpawnerTypes.spawnTypes.add(EntityType.GHAST);
      for (int i = 0; i < 20; i++)
         assertEquals(EntityType.GHAST, SpawnerTypes.randomSpawnType());
   }
}
