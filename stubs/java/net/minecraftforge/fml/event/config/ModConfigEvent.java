// Stand-in for Forge 47's ModConfigEvent.
package net.minecraftforge.fml.event.config;

/**
 * Forge's is abstract, with Loading and Reloading.
 */
public class ModConfigEvent {
}
