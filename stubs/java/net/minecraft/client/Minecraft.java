// Stand-in for Minecraft 1.20.1's client, driven by typed commands.
package net.minecraft.client;

import java.io.*;
import java.nio.file.Path;
import java.util.*;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoadingContext;

public class Minecraft {
    public static final boolean f_91002_ = System.getProperty("os.name").startsWith("Mac");
    private static final String USAGE = "usage: window W H | key K | tick | move X Y | click | frame | quit";
    private static Minecraft instance;

    public final List<KeyMapping> keys = new ArrayList<>();
    public Screen f_91080_;
    private Window window = new Window(854, 480);
    private final MouseHandler mouseHandler = new MouseHandler();
    private final RenderTarget mainRenderTarget = new RenderTarget();
    private final PrintStream out;

    private Minecraft(PrintStream out) {
        this.out = out;
    }

    public static void run(String[] args, InputStream in, PrintStream out) throws Exception {
        instance = new Minecraft(out);
        ModLoadingContext.load(Path.of(args[Arrays.asList(args).indexOf("--gameDir") + 1]));
        instance.keys.forEach(key -> out.println("keybind " + key));
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        for (String line = reader.readLine(); line != null && !line.equals("quit"); line = reader.readLine()) {
            try {
                instance.command(line.trim().split(" +"));
            } catch (IndexOutOfBoundsException | NumberFormatException e) {
                out.println(USAGE);
            }
        }
    }

    private void command(String[] words) throws ReflectiveOperationException {
        switch (words[0]) {
            case "window" -> window = new Window(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "key" -> press(words[1].matches("[A-Za-z]") ? Character.toUpperCase(words[1].charAt(0)) : Integer.parseInt(words[1]));
            case "tick" -> {
                ModLoadingContext.post(ModLoadingContext.FORGE_BUS, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                ModLoadingContext.post(ModLoadingContext.FORGE_BUS, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            }
            case "move" -> {
                mouseHandler.m_91561_(0L, Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                out.printf(Locale.ROOT, "cursor %.1f,%.1f%n", mouseHandler.xpos, mouseHandler.ypos);
            }
            case "click" -> {
                if (f_91080_ != null) {
                    f_91080_.mouseClicked(mouseHandler.xpos, mouseHandler.ypos);
                }
            }
            case "frame" -> frame();
            default -> out.println(USAGE);
        }
    }

    // 256 is Escape.
    private void press(int key) {
        // With a screen open only key 256 reaches it, through m_7379_; Minecraft passes every key
        // to the open screen.
        if (f_91080_ == null) {
            keys.forEach(mapping -> mapping.press(key));
        } else if (key == 256) {
            f_91080_.m_7379_();
        }
    }

    // The open screen renders into the main render target, which is then blitted to the window.
    private void frame() {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91080_ != null) {
            f_91080_.m_88315_(graphics, (int) mouseHandler.xpos, (int) mouseHandler.ypos, 0.0F);
        }
        graphics.drawn.forEach(out::println);
        RenderSystem.cleared = "nothing";
        mainRenderTarget.m_83971_(window.m_85441_(), window.m_85442_(), true);
        out.println("cleared " + RenderSystem.cleared);
        out.println("picture drawn into " + mainRenderTarget.drawnInto);
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * Null simply leaves no screen open, where Minecraft with no world loaded opens its title
     * screen instead.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init(this, window.m_85441_(), window.m_85442_());
        }
        out.println("screen " + (screen == null ? "none" : screen));
    }

    public Window m_91268_() {
        return window;
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }
}
