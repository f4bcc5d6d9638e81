// Stand-in for Forge 47's mod loading, which finds, constructs and configures the mod; and its two event buses.
package net.minecraftforge.fml;

import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

public final class ModLoadingContext {
    public static final List<Method> MOD_BUS = new ArrayList<>();
    public static final List<Method> FORGE_BUS = new ArrayList<>();
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final Map<String, ForgeConfigSpec> configs = new LinkedHashMap<>();
    private String modId;

    private ModLoadingContext() {
    }

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml", spec);
    }

    public static void load(Path gameDir) throws Exception {
        ClassLoader loader = ModLoadingContext.class.getClassLoader();
        URL modsToml = loader.getResource("META-INF/mods.toml");
        // Reads only the first mods entry; Forge loads every mod the file lists.
        String modId = TomlFormat.instance().createParser().parse(modsToml).<List<Config>>get("mods").get(0).get("modId");
        INSTANCE.modId = modId;
        Component.load("minecraft");
        Component.load(modId);

        // Reads annotations before loading a class, as Forge does: mixins are never loaded.
        try (Stream<Path> files = Files.walk(Path.of(modsToml.toURI()).getParent().getParent())) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations == null || node.visibleAnnotations.stream()
                        .noneMatch(annotation -> annotation.desc.startsWith("Lnet/minecraftforge/fml/common/Mod"))) {
                    continue;
                }
                Class<?> type = Class.forName(node.name.replace('/', '.'), false, loader);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                    for (Method method : type.getDeclaredMethods()) {
                        if (method.isAnnotationPresent(SubscribeEvent.class)) {
                            method.setAccessible(true);
                            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : FORGE_BUS).add(method);
                        }
                    }
                }
                if (type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId)) {
                    type.getConstructor().newInstance();
                }
            }
        }
        for (Map.Entry<String, ForgeConfigSpec> config : INSTANCE.configs.entrySet()) {
            config.getValue().load(gameDir.resolve("config").resolve(config.getKey()));
        }
        // Posts one bare ModConfigEvent for all configs; Forge posts ModConfigEvent.Loading for
        // each loaded config.
        post(MOD_BUS, new ModConfigEvent());
        post(MOD_BUS, new RegisterKeyMappingsEvent());
    }

    /**
     * Calls each listener whose parameter type accepts the event, in the order found, with no
     * priorities or cancellation, which Forge's bus supports.
     */
    public static void post(List<Method> bus, Object event) throws ReflectiveOperationException {
        for (Method listener : bus) {
            if (listener.getParameterTypes()[0].isInstance(event)) {
                listener.invoke(null, event);
            }
        }
    }
}
