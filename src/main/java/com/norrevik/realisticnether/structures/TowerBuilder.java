/*
 * Builds a hollow nether-brick tower centred on the column at x, z, one horizontal layer at a
 * time, from eight blocks below y up to twelve above it. Each layer sets four three-block walls at
 * x±2 and z±2 and the 3x3 interior, choosing each block by the layer's height relative to the base
 * by. One randomly chosen wall gets a doorway. Chest contents come from a LootTable built from
 * ChestConfig's tower section, and the spawner mob comes from SpawnerTypes, whose list must
 * already be filled.
 */
package com.norrevik.realisticnether.structures;

import com.norrevik.realisticnether.config.ChestConfig;
import com.norrevik.realisticnether.loot.LootTable;
import com.norrevik.realisticnether.loot.SpawnerTypes;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;

public class TowerBuilder {

   /**
    * Every block it sets replaces what was there, so the tower cuts through any terrain in its
    * footprint.
    */
   public static void buildTower(World w, int x, int y, int z) {

      // Initialize loot
      LootTable loot = new LootTable("tower", ChestConfig.getMinItems("tower"), ChestConfig.getMaxItems("tower"));
      // One table serves both chests, and each fillInventory call rolls its own items, so the two
      // chests get separate contents.
      loot.addEntriesFromConfig(ChestConfig.getItems("tower"));
      
      // Every height test is relative to by. For example, y = 64 gives by = 61, layers 56 through
      // 76, a doorway at 64 and 65, chests at 70 and the spawner at 75.
      int by = y - 3;
      int limit = by + 16;
      // The value 0 to 3 picks the doorway wall: 3 is x+2, 2 is x-2, 1 is z+2 and 0 is z-2.
      int doorWall = new Random().nextInt(4);
      // Runs from by-5 through by+15, which is 21 layers; the layers below by+3 form a solid
      // foundation.
      for (int sy = by - 5; sy < limit; sy++) {

         w.getBlockAt(x + 2, sy, z - 1).setType(Material.NETHER_BRICK);
         // x+2 right wall
         if (sy >= by + 3 && sy <= by + 6) {
            // Rows by+3 to by+6 hold the openings. On the door wall the middle block is air at
            // by+3 and by+4 and brick above. On the other walls it is brick at by+3 and fence from
            // by+4 to by+6. The three walls below repeat this test with their own doorWall value.
            if (doorWall == 3 && sy <= by + 4) {
               w.getBlockAt(x + 2, sy, z).setType(Material.AIR);
            } else if (doorWall == 3 || sy == by + 3) {
               w.getBlockAt(x + 2, sy, z).setType(Material.NETHER_BRICK);
            } else {
               w.getBlockAt(x + 2, sy, z).setType(Material.NETHER_FENCE);
            }
         } else {
            w.getBlockAt(x + 2, sy, z).setType(Material.NETHER_BRICK);
         }
         w.getBlockAt(x + 2, sy, z + 1).setType(Material.NETHER_BRICK);

         // x-2 left wall
         w.getBlockAt(x - 2, sy, z - 1).setType(Material.NETHER_BRICK);
         if (sy >= by + 3 && sy <= by + 6) {
            if (doorWall == 2 && sy <= by + 4) {
               w.getBlockAt(x - 2, sy, z).setType(Material.AIR);
            } else if (doorWall == 2 || sy == by + 3) {
               w.getBlockAt(x - 2, sy, z).setType(Material.NETHER_BRICK);
            } else {
               w.getBlockAt(x - 2, sy, z).setType(Material.NETHER_FENCE);
            }
         } else {
            w.getBlockAt(x - 2, sy, z).setType(Material.NETHER_BRICK);
         }
         w.getBlockAt(x - 2, sy, z + 1).setType(Material.NETHER_BRICK);

         // z+2 right wall
         w.getBlockAt(x - 1, sy, z + 2).setType(Material.NETHER_BRICK);
         if (sy >= by + 3 && sy <= by + 6) {
            if (doorWall == 1 && sy <= by + 4) {
               w.getBlockAt(x, sy, z + 2).setType(Material.AIR);
            } else if (doorWall == 1 || sy == by + 3) {
               w.getBlockAt(x, sy, z + 2).setType(Material.NETHER_BRICK);
            } else {
               w.getBlockAt(x, sy, z + 2).setType(Material.NETHER_FENCE);
            }
         } else {
            w.getBlockAt(x, sy, z + 2).setType(Material.NETHER_BRICK);
         }
         w.getBlockAt(x + 1, sy, z + 2).setType(Material.NETHER_BRICK);

         // z-2 left wall
         w.getBlockAt(x - 1, sy, z - 2).setType(Material.NETHER_BRICK);
         if (sy >= by + 3 && sy <= by + 6) {
            if (doorWall == 0 && sy <= by + 4) {
               w.getBlockAt(x, sy, z - 2).setType(Material.AIR);
            } else if (doorWall == 0 || sy == by + 3) {
               w.getBlockAt(x, sy, z - 2).setType(Material.NETHER_BRICK);
            } else {
               w.getBlockAt(x, sy, z - 2).setType(Material.NETHER_FENCE);
            }
         } else {
            w.getBlockAt(x, sy, z - 2).setType(Material.NETHER_BRICK);
         }
         w.getBlockAt(x + 1, sy, z - 2).setType(Material.NETHER_BRICK);

         // From by+3 upward the interior is hollow, except for the floor layers at by+8 and by+14.
         if (sy >= by + 3) {

            if (sy == by + 8 || sy == by + 14) {
               if (sy == by + 8) {
                  // Id 65 with data 4 continues the x+1 corner column from by+3 through this first
                  // floor, so these two floor cells are not bricked.
                  w.getBlockAt(x + 1, sy, z + 1).setTypeId(65);
                  w.getBlockAt(x + 1, sy, z + 1).setData((byte) 4);
                  w.getBlockAt(x + 1, sy, z - 1).setTypeId(65);
                  w.getBlockAt(x + 1, sy, z - 1).setData((byte) 4);
               } else {
                  w.getBlockAt(x + 1, sy, z + 1).setType(Material.NETHER_BRICK);
                  w.getBlockAt(x + 1, sy, z - 1).setType(Material.NETHER_BRICK);
               }
               w.getBlockAt(x - 1, sy, z - 1).setType(Material.NETHER_BRICK);
               w.getBlockAt(x - 1, sy, z + 1).setType(Material.NETHER_BRICK);

               if (sy == by + 14) {
                  Block spawnerBlock = w.getBlockAt(x - 1, sy, z);
                  spawnerBlock.setType(Material.MOB_SPAWNER);
                  // The block type must be set before getState, or the cast to CreatureSpawner
                  // fails. update() writes the chosen type back to the world; without it the
                  // change stays only on the snapshot.
                  CreatureSpawner spawner = (CreatureSpawner) spawnerBlock.getState();
                  spawner.setSpawnedType(SpawnerTypes.randomSpawnType());
                  spawner.update();
               } else
                  w.getBlockAt(x - 1, sy, z).setType(Material.NETHER_BRICK);
               w.getBlockAt(x + 1, sy, z).setType(Material.NETHER_BRICK);
               w.getBlockAt(x, sy, z - 1).setType(Material.NETHER_BRICK);
               w.getBlockAt(x, sy, z + 1).setType(Material.NETHER_BRICK);
               // At by+14 the centre gets id 65 with data 5, ending the centre column that starts
               // at by+9. At by+8 the centre stays brick.
               if (sy > by + 8 && sy <= by + 14) {
                  w.getBlockAt(x, sy, z).setTypeId(65);
                  w.getBlockAt(x, sy, z).setData((byte) 5);
               } else {
                  w.getBlockAt(x, sy, z).setType(Material.NETHER_BRICK);
               }


            } else {

               // In the layers between floors, the x+1 corner cells carry the lower id-65 column
               // only up to by+7, and they are air from by+9 up.
               if (sy <= by + 8 && sy >= by + 3) {
                  w.getBlockAt(x + 1, sy, z + 1).setTypeId(65);
                  w.getBlockAt(x + 1, sy, z + 1).setData((byte) 4);
                  w.getBlockAt(x + 1, sy, z - 1).setTypeId(65);
                  w.getBlockAt(x + 1, sy, z - 1).setData((byte) 4);
               } else {
                  w.getBlockAt(x + 1, sy, z + 1).setType(Material.AIR);
                  w.getBlockAt(x + 1, sy, z - 1).setType(Material.AIR);
               }

               // The two chests stand at x-1, z±1, one layer above the first floor.
               if (sy == by + 9) {

                  Block b1 = w.getBlockAt(x - 1, sy, z - 1);
                  Block b2 = w.getBlockAt(x - 1, sy, z + 1);

                  // Id 54 has to be set before getState so that the state can be cast to Chest;
                  // otherwise the cast throws ClassCastException.
                  b1.setTypeId(54);
                  b1.setData((byte) 5);
                  b2.setTypeId(54);
                  b2.setData((byte) 5);

                  Chest c1 = (Chest) b1.getState();
                  Chest c2 = (Chest) b2.getState();

                  loot.fillInventory(c1.getInventory());
                  loot.fillInventory(c2.getInventory());
               } else {
                  w.getBlockAt(x - 1, sy, z - 1).setType(Material.AIR);
                  w.getBlockAt(x - 1, sy, z + 1).setType(Material.AIR);
               }

               // Between the floors, the x-1 middle cell is solid beside the centre column. Below
               // by+8 and at by+15 it is air.
               if (sy >= by + 8 && sy <= by + 14) {
                  w.getBlockAt(x - 1, sy, z).setType(Material.NETHER_BRICK);
               } else {
                  w.getBlockAt(x - 1, sy, z).setType(Material.AIR);
               }
               w.getBlockAt(x + 1, sy, z).setType(Material.AIR);
               w.getBlockAt(x, sy, z - 1).setType(Material.AIR);
               w.getBlockAt(x, sy, z + 1).setType(Material.AIR);

               // The centre column of id 65 with data 5 spans by+9 to by+14. Below that range and
               // at by+15 the centre is air.
               if (sy > by + 8 && sy <= by + 14) {
                  w.getBlockAt(x, sy, z).setTypeId(65);
                  w.getBlockAt(x, sy, z).setData((byte) 5);
               } else {
                  w.getBlockAt(x, sy, z).setType(Material.AIR);
               }

            }

         } else {
            // Foundation layers by-5 to by+2 fill the interior with brick. Glowstone goes at the
            // centre only on by+2, the layer just under the ground floor.
            w.getBlockAt(x + 1, sy, z + 1).setType(Material.NETHER_BRICK);
            w.getBlockAt(x + 1, sy, z - 1).setType(Material.NETHER_BRICK);
            w.getBlockAt(x - 1, sy, z - 1).setType(Material.NETHER_BRICK);
            w.getBlockAt(x - 1, sy, z + 1).setType(Material.NETHER_BRICK);
            w.getBlockAt(x - 1, sy, z).setType(Material.NETHER_BRICK);
            w.getBlockAt(x + 1, sy, z).setType(Material.NETHER_BRICK);
            w.getBlockAt(x, sy, z - 1).setType(Material.NETHER_BRICK);
            w.getBlockAt(x, sy, z + 1).setType(Material.NETHER_BRICK);
            if (sy == by + 2) {
               w.getBlockAt(x, sy, z).setType(Material.GLOWSTONE);
            } else {
               w.getBlockAt(x, sy, z).setType(Material.NETHER_BRICK);
            }
         }

      }

   }

}
