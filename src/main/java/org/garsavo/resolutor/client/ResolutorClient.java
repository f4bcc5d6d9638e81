/*
 * Binds a key, R by default, that opens ResolutorOptionsScreen. The mapping is registered through
 * the nested ModEvents on the mod bus. The tick handler listens on the default Forge bus, because
 * the two events travel on different buses.
 */
package org.garsavo.resolutor.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.garsavo.resolutor.Resolutor;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = Resolutor.MODID, value = Dist.CLIENT)
public final class ResolutorClient {
    private static final KeyMapping OPEN_SETTINGS = new KeyMapping(
            "key.resolutor.open_settings",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.resolutor"
    );

    private ResolutorClient() {
    }

    @Mod.EventBusSubscriber(modid = Resolutor.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class ModEvents {
        private ModEvents() {
        }

        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            event.register(OPEN_SETTINGS);
        }
    }

    @SubscribeEvent
    public static void openSettingsFromKey(TickEvent.ClientTickEvent tick) {
        // Client ticks fire at both START and END. Acting only on END checks the key once per
        // tick.
        if (tick.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Repeats while m_90859_ returns true, building a fresh screen on each pass with f_91080_
        // as its parent.
        while (OPEN_SETTINGS.m_90859_()) {
            minecraft.m_91152_(new ResolutorOptionsScreen(minecraft.f_91080_));
        }
    }
}
