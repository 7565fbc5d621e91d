/*
 * Starts the plug-in in a Server over a fresh temporary plugins folder before each test and checks
 * what it prints and writes as commands are typed. Every message lands in one in-memory buffer,
 * tagged with its receiver. type empties that buffer first, so each call returns only the output
 * of its own lines, while the greeting printed by start stays readable until type is first called.
 * file names a path in the plug-in's data folder.
 */
package vb.$multiskyv2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test runs the plug-in from this part's plugin.yml on the stand-in server, as a server owner would.
class PluginMainTest {
    @TempDir
    Path plugins;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // With autoflush on, every println reaches the buffer immediately, and constructing the
        // Server also registers it for Bukkit's static calls.
        server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));
        server.load(getClass().getClassLoader(), plugins.toFile());
    }

    private String type(String... lines) {
        out.reset();
        for (String line : lines) {
            // Lines starting with "/" come from the online player and all others from the console,
            // which the two diamond checks rely on.
            server.dispatch(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private Path file(String name) {
        return plugins.resolve("MultiSky").resolve(name);
    }

    @Test
    void enableCopiesResourcesGreetsAndSavesConfig() {
        assertTrue(out.toString(StandardCharsets.UTF_8).startsWith("[CONSOLE] §6MultiSky ist nun §aAktiviert"));
        assertTrue(Files.exists(file("config.yml.txt")) && Files.exists(file("config.yml")));
    }

    @Test
    void disableSavesConfig() throws Exception {
        // Only onDisable saving the config can bring the deleted file back.
        Files.delete(file("config.yml"));
        server.disable();
        assertTrue(Files.exists(file("config.yml")));
    }

    @Test
    void linksInfosAndChaos() {
        assertEquals("[CONSOLE] §6[§lSpigot§6] §chttps://www.spigotmc.org/resources/multisky.91101/\n"
                + "[CONSOLE] §7[§lGitHub§7] §c§lCooming Soon\n", type("mslinks"));
        assertEquals("[Alex] §bMulti§5Sky§6 Version\n[Alex] 0.2\n", type("/minfos"));
        String chaos = type("/chaos");
        assertEquals(4, chaos.lines().count());
        assertEquals(2, chaos.lines().filter(line -> line.startsWith("[CONSOLE] §b[Multi§5Sky§cADM§5] §cChaos")).count());
    }

    @Test
    void diamondEquipsOnlyPlayers() {
        assertEquals("[CONSOLE] §b[Multi§5Sky] §cDiesen Befehl kann nur ein Spieler nutzen\n", type("diamond"));
        // Every armour change reprints all four slots, with "-" for empty ones, so only the final
        // change gives this full line.
        assertTrue(type("/diamond").endsWith("* Alex wears: DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS\n"));
    }

    @Test
    void reloadKeepsTheFileOnDiskAndEditedCopies() throws Exception {
        Files.writeString(file("config.yml"), "inseln: 5\n");
        Files.writeString(file("config.yml.txt"), "bearbeitet\n");
        assertEquals("[Alex] §b[Multi§5Sky] §aDie Plugin Config wurde Gespeichert\n", type("/msr"));
        server.disable();
        // A fresh Server in the same folder enables the plug-in again, which must leave both
        // edited files alone.
        start();
        assertEquals("inseln: 5\n", Files.readString(file("config.yml")));
        assertEquals("bearbeitet\n", Files.readString(file("config.yml.txt")));
    }

    @Test
    void createListCopiesArraysCollectionsIteratorsAndWrapsOthers() {
        List<String> names = List.of("a", "b");
        assertEquals(List.of(1, 2), PluginMain.createList(new int[] {1, 2}));
        assertEquals(names, PluginMain.createList(names));
        // The copy is a new list, not the argument itself.
        assertNotSame(names, PluginMain.createList(names));
        assertEquals(names, PluginMain.createList(names.iterator()));
        assertEquals(List.of("ab"), PluginMain.createList("ab"));
    }
}
