/*
 * Defines the mod's client config: five entries built on one shared builder into SPEC, plus public
 * static mirror fields that the rest of the code reads. reload copies the spec into the mirrors.
 * It runs on each ModConfigEvent and after every setter. Each setter writes the spec value first,
 * then refreshes the mirrors and saves the spec, so readers see a change at once and it persists.
 * Until the first reload, the mirrors keep Java defaults: false, null and 0.0.
 */
package org.garsavo.resolutor;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = Resolutor.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ResolutorConfig {
    public static final double MIN_RENDER_SCALE = 0.25D;
    public static final double MAX_RENDER_SCALE = 2.0D;
    /**
     * Every entry must be defined on this builder before SPEC is built. Static fields initialize
     * in textual order, so SPEC has to stay declared after the last define.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    private static final ForgeConfigSpec.BooleanValue ENABLED = BUILDER
            .comment("Enable Resolutor viewport and render-scale changes.")
            .define("enabled", true);
    private static final ForgeConfigSpec.EnumValue<AspectPreset> ASPECT_PRESET = BUILDER
            .comment("Target viewport aspect ratio.")
            .defineEnum("aspectPreset", AspectPreset.SIXTEEN_NINE);
    private static final ForgeConfigSpec.EnumValue<ScaleMode> SCALE_MODE = BUILDER
            .comment("FIT keeps the full target aspect visible with black bars. STRETCH fills the window.")
            .defineEnum("scaleMode", ScaleMode.FIT);
    private static final ForgeConfigSpec.DoubleValue RENDER_SCALE = BUILDER
            .comment("Rendered viewport scale. 1.0 is native window size, lower values reduce render quality.")
            .defineInRange("renderScale", 1.0D, MIN_RENDER_SCALE, MAX_RENDER_SCALE);
    private static final ForgeConfigSpec.BooleanValue APPLY_TO_GUI = BUILDER
            .comment("Apply the same viewport to HUD, menus and overlays.")
            .define("applyToGui", false);
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean enabled;
    public static AspectPreset aspectPreset;
    public static ScaleMode scaleMode;
    public static double renderScale;
    public static boolean applyToGui;

    private ResolutorConfig() {
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        reload();
    }

    public static void reload() {
        enabled = ENABLED.get();
        aspectPreset = ASPECT_PRESET.get();
        scaleMode = SCALE_MODE.get();
        renderScale = RENDER_SCALE.get();
        applyToGui = APPLY_TO_GUI.get();
    }

    public static void setEnabled(boolean value) {
        ENABLED.set(value);
        saveLoadedValues();
    }

    public static void setAspectPreset(AspectPreset value) {
        ASPECT_PRESET.set(value);
        saveLoadedValues();
    }

    public static void setScaleMode(ScaleMode value) {
        SCALE_MODE.set(value);
        saveLoadedValues();
    }

    public static void setRenderScale(double value) {
        // Clamps into the 0.25 to 2.0 range before storing, so 2.25 becomes 2.0 and 0.1 becomes
        // 0.25.
        RENDER_SCALE.set(Math.max(MIN_RENDER_SCALE, Math.min(MAX_RENDER_SCALE, value)));
        saveLoadedValues();
    }

    public static void setApplyToGui(boolean value) {
        APPLY_TO_GUI.set(value);
        saveLoadedValues();
    }

    private static void saveLoadedValues() {
        // reload runs before save so the mirror fields already hold the new value when the setter
        // returns.
        reload();
        SPEC.save();
    }

    /**
     * label is the text shown on the options button. aspectRatio is width divided by height and
     * drives the FIT branch of the viewport math.
     */
    public enum AspectPreset {
        SIXTEEN_NINE("16:9", 16.0D / 9.0D),
        FOUR_THREE("4:3", 4.0D / 3.0D),
        ONE_ONE("1:1", 1.0D);

        private final String label;
        private final double aspectRatio;

        AspectPreset(String label, double aspectRatio) {
            this.label = label;
            this.aspectRatio = aspectRatio;
        }

        public String label() {
            return label;
        }

        public double aspectRatio() {
            return aspectRatio;
        }
    }

    /**
     * FIT shrinks the area to the preset aspect. STRETCH skips that step and keeps the full area
     * before render scaling.
     */
    public enum ScaleMode {
        FIT,
        STRETCH
    }
}
