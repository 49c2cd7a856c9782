// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: the server's world, kept
// in memory as a 1.8-era server keeps it. Chunks hold the type id and data of each block for y 0 to
// 255; reads outside give air and writes there are ignored. Chests and spawners keep live states.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MemoryWorld implements World {
    private final long seed;
    private final Map<List<Integer>, MemoryChunk> chunks = new LinkedHashMap<List<Integer>, MemoryChunk>();
    private final Map<List<Integer>, BlockState> states = new HashMap<List<Integer>, BlockState>();

    public MemoryWorld(long seed) {
        this.seed = seed;
    }

    public long getSeed() {
        return seed;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new MemoryBlock(x, y, z);
    }

    /**
     * This creates an empty chunk when none exists, unlike a Bukkit server, whose getChunkAt loads
     * or generates the chunk.
     */
    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(Arrays.asList(x, z), key -> new MemoryChunk(x, z));
    }

    /** Every chunk that holds blocks or was asked for. */
    public List<Chunk> getLoadedChunks() {
        // This returns a List, whereas Bukkit's World.getLoadedChunks returns a Chunk array.
        return new ArrayList<Chunk>(chunks.values());
    }

    private static class MemoryChunk implements Chunk {
        private final int x;
        private final int z;
        private final char[] ids = new char[16 * 256 * 16];
        private final byte[] data = new byte[16 * 256 * 16];

        MemoryChunk(int x, int z) {
            this.x = x;
            this.z = z;
        }

        public int getX() {
            return x;
        }

        public int getZ() {
            return z;
        }
    }

    private class MemoryBlock implements Block {
        private final int x;
        private final int y;
        private final int z;
        private final int index;

        MemoryBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.index = (y * 16 + (z & 15)) * 16 + (x & 15);
        }

        private MemoryChunk chunk(boolean create) {
            if (y < 0 || y > 255) {
                return null;
            }
            return create ? (MemoryChunk) getChunkAt(x >> 4, z >> 4) : chunks.get(Arrays.asList(x >> 4, z >> 4));
        }

        public Material getType() {
            return Material.getMaterial(getTypeId());
        }

        public int getTypeId() {
            MemoryChunk chunk = chunk(false);
            return chunk == null ? 0 : chunk.ids[index];
        }

        public void setType(Material type) {
            setTypeId(type.getId());
        }

        /** Sets the data to 0; a chest's or spawner's state goes with the old type. */
        public boolean setTypeId(int type) {
            MemoryChunk chunk = chunk(true);
            if (chunk == null) {
                return false;
            }
            if (chunk.ids[index] != type) {
                states.remove(Arrays.asList(x, y, z));
            }
            chunk.ids[index] = (char) type;
            chunk.data[index] = 0;
            return true;
        }

        public void setData(byte data) {
            MemoryChunk chunk = chunk(true);
            if (chunk != null) {
                chunk.data[index] = data;
            }
        }

        /** A chest (id 54) or spawner (id 52) gives its live state, kept with the world. */
        public BlockState getState() {
            int type = getTypeId();
            if (type == Material.CHEST.getId()) {
                return states.computeIfAbsent(Arrays.asList(x, y, z), key -> new MemoryChest());
            }
            if (type == Material.MOB_SPAWNER.getId()) {
                return states.computeIfAbsent(Arrays.asList(x, y, z), key -> new MemorySpawner());
            }
            return () -> true;
        }
    }

    private static class MemoryChest implements Chest, Inventory {
        private final ItemStack[] items = new ItemStack[27];

        public Inventory getInventory() {
            return this;
        }

        public void setItem(int index, ItemStack item) {
            items[index] = item;
        }

        public ItemStack[] getContents() {
            return items.clone();
        }

        /**
         * This always returns true and writes nothing; Bukkit's update returns false, without
         * force, when the block's type has changed.
         */
        public boolean update() {
            return true;
        }
    }

    private static class MemorySpawner implements CreatureSpawner {
        private EntityType type;

        public EntityType getSpawnedType() {
            return type;
        }

        public void setSpawnedType(EntityType type) {
            this.type = type;
        }

        public boolean update() {
            return true;
        }
    }
}
