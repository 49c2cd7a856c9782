// Stand-in for the Bukkit server API (org.bukkit), which no registry serves: only the members this
// plugin and its example call. A real server brings the real API.
// The noise itself comes from JNoise's Perlin generator.
package org.bukkit.util.noise;

import java.util.Random;

public class PerlinNoiseGenerator {
    private final de.articdive.jnoise.generators.noisegen.perlin.PerlinNoiseGenerator noise;

    public PerlinNoiseGenerator(Random rand) {
        // Noise values differ from Bukkit's own for one Random.
        noise = de.articdive.jnoise.generators.noisegen.perlin.PerlinNoiseGenerator.newBuilder().setSeed(rand.nextLong()).build();
    }

    /** Perlin noise at (x, y), about -1 to 1. */
    public double noise(double x, double y) {
        return noise.evaluateNoise(x, y);
    }
}
