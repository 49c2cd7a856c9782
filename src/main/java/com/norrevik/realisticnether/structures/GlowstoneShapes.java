/*
 * Places fixed clusters of glowstone at offsets from an anchor block, overwriting whatever stood
 * there; the large cluster repeats the small cluster's eight blocks and adds seven more.
 */
package com.norrevik.realisticnether.structures;

import org.bukkit.Material;
import org.bukkit.World;

public class GlowstoneShapes {

   /**
    * All eight offsets lie between 0 and +2 on every axis, so the cluster fits in the 3x3x3 box
    * that starts at the anchor.
    */
   public static void placeSmallGlowstone(World w, int x, int y, int z) {

      w.getBlockAt(x, y, z).setType(Material.GLOWSTONE);
      w.getBlockAt(x, y, z + 1).setType(Material.GLOWSTONE);
      w.getBlockAt(x + 1, y, z + 1).setType(Material.GLOWSTONE);
      w.getBlockAt(x + 1, y, z + 2).setType(Material.GLOWSTONE);
      w.getBlockAt(x + 1, y + 1, z + 1).setType(Material.GLOWSTONE);
      w.getBlockAt(x + 1, y + 1, z + 2).setType(Material.GLOWSTONE);
      w.getBlockAt(x + 2, y, z + 2).setType(Material.GLOWSTONE);
      w.getBlockAt(x + 2, y + 2, z + 1).setType(Material.GLOWSTONE);

   }
   
   public static void placeLargeGlowstone(World world, int x, int y, int z) {

      world.getBlockAt(x, y, z).setType(Material.GLOWSTONE);
      world.getBlockAt(x, y, z + 1).setType(Material.GLOWSTONE);
      world.getBlockAt(x + 1, y, z + 1).setType(Material.GLOWSTONE);
      world.getBlockAt(x + 1, y, z + 2).setType(Material.GLOWSTONE);
      world.getBlockAt(x + 1, y + 1, z + 1).setType(Material.GLOWSTONE);
      world.getBlockAt(x + 1, y + 1, z + 2).setType(Material.GLOWSTONE);
      world.getBlockAt(x + 2, y, z + 2).setType(Material.GLOWSTONE);
      world.getBlockAt(x + 2, y + 2, z + 1).setType(Material.GLOWSTONE);

      // Additional blocks for the large shape
      world.getBlockAt(x + 2, y + 2, z + 2).setType(Material.GLOWSTONE);
      // With the line above, these seven spread to offsets from -2 to +2 on each axis, so the
      // large cluster fits a 5x5x5 box centred on the anchor; for example, the last block lands at
      // x-2, y-2, z-2.
      world.getBlockAt(x + 2, y + 2, z - 1).setType(Material.GLOWSTONE);
      world.getBlockAt(x + 2, y - 2, z + 1).setType(Material.GLOWSTONE);
      world.getBlockAt(x + 2, y - 1, z + 1).setType(Material.GLOWSTONE);
      world.getBlockAt(x - 1, y - 2, z + 1).setType(Material.GLOWSTONE);
      world.getBlockAt(x - 2, y + 2, z - 1).setType(Material.GLOWSTONE);
      world.getBlockAt(x - 2, y - 2, z - 2).setType(Material.GLOWSTONE);

   }   

}
