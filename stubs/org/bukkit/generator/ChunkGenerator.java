// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members this
// plugin and its example call. A real server brings the real API.
package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;

public abstract class ChunkGenerator {
    public List<BlockPopulator> getDefaultPopulators(World world) {
        return new ArrayList<BlockPopulator>();
    }

    public abstract ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome);

    /** Empty data for one chunk, 16 x 256 x 16; reads outside it give air and writes there are ignored. */
    protected final ChunkData createChunkData(World world) {
        return new ChunkData() {
            private final char[] ids = new char[16 * 256 * 16];

            public void setBlock(int x, int y, int z, Material material) {
                if (inside(x, y, z)) {
                    ids[(y * 16 + z) * 16 + x] = (char) material.getId();
                }
            }

            public int getTypeId(int x, int y, int z) {
                return inside(x, y, z) ? ids[(y * 16 + z) * 16 + x] : 0;
            }

            private boolean inside(int x, int y, int z) {
                return x >= 0 && x < 16 && y >= 0 && y < 256 && z >= 0 && z < 16;
            }
        };
    }

    public interface ChunkData {
        void setBlock(int x, int y, int z, Material material);

        int getTypeId(int x, int y, int z);
    }

    public interface BiomeGrid {
        void setBiome(int x, int z, Biome bio);
    }
}
