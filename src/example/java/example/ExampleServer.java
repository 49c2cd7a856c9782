// Example that plays the Bukkit server for this plugin, on the stand-in in stubs/: it creates the
// plugin that plugin.yml names, enables it, generates and populates the chunks around chunk 0,0 and
// prints what the world then holds. Arguments: SEED RADIUS (in chunks). Not part of the plugin jar.
package example;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.MemoryWorld;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        // The seed defaults to 2 and the radius to 4. A radius of 4 covers chunks -4 to 4 on each
        // axis, 81 in all.
        long seed = argument(args, 0, 2);
        int radius = (int) argument(args, 1, 4);

        Map<?, ?> description;
        // plugin.yml is read from the classpath, and its "main" key names the plugin class, which
        // is built through its no-argument constructor.
        try (InputStream in = ExampleServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        // The plugin is enabled before the generator is requested and disabled only after every
        // chunk is populated.
        plugin.onEnable();

        ChunkGenerator generator = plugin.getDefaultWorldGenerator("world", null);
        MemoryWorld world = new MemoryWorld(seed);
        for (int cx = -radius; cx <= radius; cx++) {
            for (int cz = -radius; cz <= radius; cz++) {
                // This first pass lays terrain for every chunk before any populator runs, so a
                // populator that reaches over a chunk edge finds its neighbour's terrain already
                // there. Biomes passed to the grid are dropped.
                ChunkGenerator.ChunkData data = generator.generateChunkData(world, chunkRandom(seed, cx, cz), cx, cz, (x, z, biome) -> { });
                for (int x = 0; x < 16; x++) {
                    for (int y = 0; y < 256; y++) {
                        for (int z = 0; z < 16; z++) {
                            // Air already reads as id 0 in the world, so only other ids are
                            // copied.
                            if (data.getTypeId(x, y, z) != 0) {
                                // Local x and z become world coordinates by adding the chunk's
                                // corner. For example, chunk -1 with local x 3 gives world x -13.
                                world.getBlockAt(cx * 16 + x, y, cz * 16 + z).setTypeId(data.getTypeId(x, y, z));
                            }
                        }
                    }
                }
            }
        }
        List<BlockPopulator> populators = generator.getDefaultPopulators(world);
        for (int cx = -radius; cx <= radius; cx++) {
            for (int cz = -radius; cz <= radius; cz++) {
                // Each chunk gets a new Random with the seed it had for generation, so its
                // population repeats for a given seed. All populators of a chunk draw from that
                // one Random in list order.
                Random random = chunkRandom(seed, cx, cz);
                for (BlockPopulator populator : populators) {
                    populator.populate(world, random, world.getChunkAt(cx, cz));
                }
            }
        }
        plugin.onDisable();

        System.out.println("Seed " + seed + ", radius " + radius + ": " + (2 * radius + 1) * (2 * radius + 1) + " chunks generated and populated.");
        report(world);
    }

    private static void report(MemoryWorld world) {
        Map<String, Integer> counts = new TreeMap<String, Integer>();
        int roofColumns = 0;
        // This includes any chunk a populator wrote into, even outside the radius, because a write
        // creates the chunk.
        for (Chunk chunk : world.getLoadedChunks()) {
            for (int x = chunk.getX() * 16; x < chunk.getX() * 16 + 16; x++) {
                for (int z = chunk.getZ() * 16; z < chunk.getZ() * 16 + 16; z++) {
                    if (world.getBlockAt(x, 128, z).getType() == Material.BEDROCK) {
                        roofColumns++;
                    }
                    for (int y = 0; y < 256; y++) {
                        Block block = world.getBlockAt(x, y, z);
                        // Keys are material names, or "id N" where Material has no entry for the
                        // id. The TreeMap prints them in alphabetical order.
                        counts.merge(block.getType() == null ? "id " + block.getTypeId() : block.getType().name(), 1, Integer::sum);
                        BlockState state = block.getState();
                        String at = " at " + x + " " + y + " " + z + ":";
                        if (state instanceof Chest) {
                            StringBuilder items = new StringBuilder("Chest" + at);
                            for (ItemStack item : ((Chest) state).getInventory().getContents()) {
                                if (item != null) {
                                    // Each stack prints as id:damage xamount, for example " 264:0
                                    // x2". Empty slots are null and are skipped.
                                    items.append(" ").append(item.getTypeId()).append(":").append(item.getDurability()).append(" x").append(item.getAmount());
                                }
                            }
                            System.out.println(items);
                        } else if (state instanceof CreatureSpawner) {
                            System.out.println("Spawner" + at + " " + ((CreatureSpawner) state).getSpawnedType());
                        }
                    }
                }
            }
        }
        System.out.println("Columns with roof bedrock at y 128: " + roofColumns);
        System.out.println("Blocks: " + counts);
    }

    /** A chunk's Random, seeded from the world seed and the chunk's coordinates. */
    private static Random chunkRandom(long seed, int cx, int cz) {
        // The multiplications widen the chunk coordinates to long before they are folded into the
        // seed with XOR. Chunk 0,0 therefore gets the world seed itself.
        return new Random(seed ^ (cx * 341873128712L + cz * 132897987541L));
    }

    /** The argument as a number, or the default where it is missing or unreadable. */
    private static long argument(String[] args, int index, long fallback) {
        try {
            return Long.parseLong(args[index]);
        } catch (RuntimeException missingOrUnreadable) {
            return fallback;
        }
    }
}
