/*
 * Runs the mod end to end through Launcher.run and checks what it prints, then tests viewport
 * sizing and render-scale clamping directly. play boots a game in the test's temporary directory,
 * feeds the commands as standard input and asserts that each expected fragment appears in the
 * output. Each run loads org.garsavo classes anew, so the last two tests change ResolutorConfig
 * statics that no game run sees.
 */
package org.garsavo.resolutor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import com.mojang.blaze3d.platform.Window;

import cpw.mods.modlauncher.Launcher;

import org.garsavo.resolutor.client.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ResolutorTest {
    @TempDir
    Path gameDir;

    // Starts the game as the README does, and checks what it prints.
    private void play(String commands, String... printed) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Launcher finds each option by name and takes the next argument as its value.
        Launcher.run(new String[] {"--gameDir", gameDir.toString(), "--mixin.config", "resolutor.mixins.json"},
                new ByteArrayInputStream(commands.getBytes()), new PrintStream(out, true));
        assertHas(out.toString(), printed);
    }

    private void assertHas(String text, String... parts) {
        for (String part : parts) {
            assertTrue(text.contains(part), part);
        }
    }

    private Path config() {
        return gameDir.resolve("config/resolutor-client.toml");
    }

    @Test
    void loadingWritesDefaultsAndCorrectsInvalidValues() throws Exception {
        play("");
        assertHas(Files.readString(config()), "enabled = true", "\"SIXTEEN_NINE\"", "\"FIT\"", "renderScale = 1.0", "Gui = false");
        // 4:3 fitted in 1920x1200 is 1600x1200, leaving (1920-1600)/2 = 160 on each side; 5.0 is
        // out of range, so loading writes the default 1.0 back.
        Files.writeString(config(), "aspectPreset = \"FOUR_THREE\"\nrenderScale = 5.0");
        play("window 1920 1200\nframe", "drawn into 160,0,1600,1200");
        assertHas(Files.readString(config()), "\"FOUR_THREE\"", "renderScale = 1.0");
    }

    @Test
    void rKeyOpensSettingsOnTickAndEscapeCloses() throws Exception {
        // Pressing R only queues a click; the screen opens on the next tick, and key 256 then
        // closes it.
        play("key R\ntick\nkey 256", "Resolutor: Open Resolutor Settings = R", "screen Resolutor Settings\nscreen none");
    }

    @Test
    void settingsControlsChangeAndSaveTheirSettings() throws Exception {
        // The 16:9 viewport fills this 1600x900 window, so clicks land as typed; one press at
        // 800,106 is expected to show 125%, four more to reach 25%, and 800,883 to close the
        // screen.
        play("window 1600 900\nkey R\ntick\nmove 720 54\nclick\nmove 880 54\nclick\nmove 720 80\nclick\nmove 880 80\nclick\n"
                + "move 800 106\nclick\nframe\nclick\nclick\nclick\nclick\nframe\nmove 800 883\nclick",
                "Render Scale: 125%", "\"Resolutor Settings\" at 800,12", "Enabled: OFF", "Apply to GUI: ON",
                "Aspect Ratio: 4:3", "Scale Mode: Stretch", "Render Scale: 25%", "Done", "screen none");
        assertHas(Files.readString(config()), "enabled = false", "Gui = true", "\"FOUR_THREE\"", "\"STRETCH\"", "Scale = 0.25");
    }

    @Test
    void blitDrawsIntoTheViewportAfterABlackClearWhileEnabled() throws Exception {
        // 16:9 in 1920x1200 is 1920x1080 with (1200-1080)/2 = 60 above; the whole window is
        // expected to be cleared before the blit into that box.
        play("window 1920 1200\nframe", "16384 to [0.0, 0.0, 0.0, 1.0] in 0,0,1920,1200\npicture drawn into 0,60,1920,1080");
        Files.writeString(config(), "enabled = false");
        play("window 1920 1200\nframe", "cleared nothing\npicture drawn into 0,0,1920,1200");
    }

    @Test
    void mouseIsMappedIntoTheViewportWhileAScreenIsOpen() throws Exception {
        // The expected 1177.8 is (1120-60)/1080*1200, the cursor mapped through the 0,60,1920,1080
        // viewport; the first move, before a screen opens, stays at 1120.0.
        play("window 1920 1200\nmove 960 1120\nkey R\ntick\nmove 960 1120\nclick",
                "cursor 960.0,1120.0\nscreen Resolutor Settings\ncursor 960.0,1177.8\nscreen none");
    }

    @Test
    void viewportFitsStretchesAndScales() {
        ResolutorConfig.aspectPreset = ResolutorConfig.AspectPreset.SIXTEEN_NINE;
        ResolutorConfig.scaleMode = ResolutorConfig.ScaleMode.FIT;
        ResolutorConfig.renderScale = 1.0D;
        assertEquals(new ViewportBox(160, 0, 1600, 900), ResolutorRuntime.viewportFor(new Window(1920, 900)));
        ResolutorConfig.renderScale = 2.0D;
        assertEquals(new ViewportBox(0, 150, 1600, 900), ResolutorRuntime.viewportFor(new Window(1600, 1200)));
        ResolutorConfig.renderScale = 0.5D;
        // Half of the fitted 1920x1080 is 960x540, centred by (1920-960)/2 = 480 and (1200-540)/2
        // = 330.
        assertEquals(new ViewportBox(480, 330, 960, 540), ResolutorRuntime.viewportFor(new Window(1920, 1200)));
        ResolutorConfig.scaleMode = ResolutorConfig.ScaleMode.STRETCH;
        assertEquals(new ViewportBox(480, 300, 960, 600), ResolutorRuntime.viewportFor(new Window(1920, 1200)));
    }

    @Test
    void renderScaleIsClampedToItsRange() throws Exception {
        // Load gives the spec the file that its save writes through.
        ResolutorConfig.SPEC.load(config());
        ResolutorConfig.setRenderScale(5.0D);
        assertEquals(2.0D, ResolutorConfig.renderScale);
        ResolutorConfig.setRenderScale(0.0D);
        assertEquals(0.25D, ResolutorConfig.renderScale);
    }
}
