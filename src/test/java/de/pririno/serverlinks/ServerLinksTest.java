/*
 * Tests the ServerLinks plug-in end to end by loading it into a StandInServer from the test class
 * path and feeding it typed lines. Standard output is swapped for a buffer around each test so
 * every message can be read back, and run clears that buffer first so it returns only its own
 * lines. Calling enable again over the same temporary folder checks what was saved to disk.
 */
package de.pririno.serverlinks;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Enables the plug-in as the stand-in server does, from the test class path, and runs commands. */
class ServerLinksTest {

    /**
     * JUnit gives each test a new empty folder, so one test's config.yml never reaches another.
     */
    @TempDir
    File plugins;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    /**
     * Taken when the test instance is built, before captureOutput swaps the stream, so
     * restoreOutput puts back the real console.
     */
    private final PrintStream originalOut = System.out;

    @BeforeEach
    void captureOutput() {
        System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restoreOutput() {
        System.setOut(originalOut);
    }

    private StandInServer enable() throws Exception {
        StandInServer server = new StandInServer();
        server.load(getClass().getClassLoader(), plugins);
        // Alex becomes an operator so each test can compare an operator's commands with Steve's,
        // who is not one.
        server.handle("op Alex");
        return server;
    }

    /** Runs the lines and returns what they printed. */
    private String run(StandInServer server, String... lines) {
        output.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return output.toString(StandardCharsets.UTF_8);
    }

    @Test
    void enableWritesTheDefaultConfig() throws Exception {
        enable();
        // Read before any run call, because run resets the buffer.
        assertTrue(output.toString(StandardCharsets.UTF_8).contains("[ServerLinks] All links are loaded"));
        byte[] bundled = getClass().getClassLoader().getResourceAsStream("config.yml").readAllBytes();
        // A byte-for-byte match shows the bundled file was copied as is, not re-serialised.
        assertArrayEquals(bundled, Files.readAllBytes(configFile()));
    }

    @ParameterizedTest
    @CsvSource({
        "website, https://example.com, The website link has been set!",
        "forum, https://example.com/forum, The Forum link has been set!",
        "discord, https://discord.gg/example, The Discord link has been set!",
        "teamspeak, ts.example.com, The TeamSpeak IP has been set!",
        "twitter, https://twitter.com/example, The Twitter link has been set!",
        "instagram, https://instagram.com/example, The Instagram link has been set!",
        "youtube, https://youtube.com/@example, The YouTube link has been set!",
        "twitch, https://twitch.tv/example, The Twitch link has been set!",
    })
    void linkCommandShowsAndSetsItsValue(String command, String placeholder, String confirmation)
            throws Exception {
        StandInServer server = enable();
        String shown = run(server, "Steve /" + command);
        assertEquals(3, shown.lines().count());
        assertTrue(shown.contains("§e " + placeholder + "\n"), shown);

        // Steve's attempt to set a link only gets a usage line back, and the next check shows the
        // old link is still shown.
        assertTrue(run(server, "Steve /" + command + " https://new.link").startsWith("[Steve] /" + command + " ["));
        assertTrue(run(server, "Steve /" + command).contains("§e " + placeholder + "\n"));

        assertEquals("[Alex] §a" + confirmation + "\n", run(server, "Alex /" + command + " https://new.link"));
        // A second server reads the file in the same folder, so this proves the new link was
        // written to disk.
        assertTrue(run(enable(), "Steve /" + command).contains("§e https://new.link\n"));
        // The console strips colour codes and adds no name prefix, so only the bare confirmation
        // is printed.
        assertEquals(confirmation + "\n", run(server, "/" + command + " https://console.link"));
    }

    @Test
    void twoOrMoreArgumentsGiveTheUsage() throws Exception {
        StandInServer server = enable();
        // Even an operator gets the usage for two arguments, and the link keeps its default.
        assertEquals("[Alex] /discord [link]\n", run(server, "Alex /discord a b"));
        assertTrue(run(server, "Steve /discord").contains("§e https://discord.gg/example\n"));
    }

    @Test
    void existingConfigIsKeptAndMissingKeysUseTheDefaults() throws Exception {
        Files.createDirectories(configFile().getParent());
        // Only discord is written, so forum must come from the bundled defaults, and the file must
        // stay unchanged.
        Files.writeString(configFile(), "discord: https://discord.gg/mine\n");
        StandInServer server = enable();
        assertEquals("discord: https://discord.gg/mine\n", Files.readString(configFile()));
        assertTrue(run(server, "Steve /discord").contains("§e https://discord.gg/mine\n"));
        assertTrue(run(server, "Steve /forum").contains("§e https://example.com/forum\n"));
    }

    private Path configFile() {
        return plugins.toPath().resolve("ServerLinks/config.yml");
    }
}
