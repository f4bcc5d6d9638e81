// Stand-in for Forge 47's ModConfig.
package net.minecraftforge.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        /**
         * Forge also has COMMON and SERVER.
         */
        CLIENT
    }
}
