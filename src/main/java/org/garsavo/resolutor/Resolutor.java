/*
 * Registers the client config spec from ResolutorConfig when the loader constructs the mod class.
 */
package org.garsavo.resolutor;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(Resolutor.MODID)
public class Resolutor {
    public static final String MODID = "resolutor";

    public Resolutor() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ResolutorConfig.SPEC);
    }
}
