/*
 * Holds five ints given at construction (an item id, a damage, a weight, a min and a max) behind
 * getters with no setters, so an entry cannot change once built.
 */
package com.norrevik.realisticnether.loot;

public class LootEntry
{

   private int id;
   private int damage;
   private int weight;
   private int min;
   private int max;

   public LootEntry(int id, int damage, int weight, int min, int max)
   {
      this.id = id;
      this.damage = damage;
      this.weight = weight;
      this.min = min;
      this.max = max;
   }

   public int getId()
   {
      return id;
   }

   public int getDamage()
   {
      return damage;
   }

   public int getWeight()
   {
      return weight;
   }

   public int getMin()
   {
      return min;
   }

   public int getMax()
   {
      return max;
   }
}
