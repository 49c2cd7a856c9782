package com.norrevik.realisticnether.loot;

public class TowerLootFactory {
	
	/**
	 * The weights sum to 116. The chances follow from that, so Leather at 25 comes up about 22% of
	 * the time.
	 */
	public static LootTable createTowerLoot() {
		
		LootTable loot = new LootTable("Tower", 1, 5); //Min 1, Max 5
		loot.addEntry(266, 0, 1, 5, 10); //Gold Ingot w/ 0 damage, Min 1, Max 5, Weight 10
		loot.addEntry(264, 0, 1, 4, 5); //Diamond w/ 0 Damage, Min 1, Max 4, Weight 5
		loot.addEntry(388, 0, 1, 2, 7); // Emerald, weight 7 
		loot.addEntry(372, 0, 3, 7, 20); // Nether wart, weight 20
		loot.addEntry(399, 0, 1, 1, 2); //Nether star
		loot.addEntry(87, 0, 5, 32, 20);  //Netherrack
		loot.addEntry(352, 0, 3, 5, 10); //Bones
		loot.addEntry(329, 0, 1, 1, 7); //Saddle
		loot.addEntry(334, 0, 5, 15, 25); //Leather
		loot.addEntry(405, 0, 1, 10, 10); //Nether Brick

		return loot;
	}

}
