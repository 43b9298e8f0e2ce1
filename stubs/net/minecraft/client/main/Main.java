/*
 * Starts the mod as a launcher would: it builds each class that fabric.mod.json names as an
 * entrypoint and calls it, then creates a client and an integrated server that share one inventory
 * and cursor handler. After that it reads typed commands from stdin, one per line, and stops at
 * end of input or "quit". The game's real main class takes separate --width and --height arguments
 * and reads no commands from stdin; here the size comes from --size.
 */
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for the game's start and Fabric Loader's: calls the entrypoints that fabric.mod.json lists, opens a
 * single-player world and plays it from typed commands, one a line.
 * Arguments: [--gameDir DIR] [--size WIDTHxHEIGHT] [--datagen].
 */
public class Main {
    static final String HELP = "commands: put ITEM [COUNT] [SLOT], open, close, take SLOT, click X Y, scroll X Y AMOUNT,"
        + " pause, resume, tick [N], send ID INT, show, render FILE [X Y], quit";
    public final class_310 client = new class_310();
    public final MinecraftServer server = new MinecraftServer();
    private final class_1661 inventory = new class_1661();
    private final class_1703 handler = new class_1703();

    /** Opens the world: the client's player and the integrated server's share one inventory. */
    public Main(int width, int height) {
        client.width = width;
        client.height = height;
        client.field_1724 = new class_746(inventory, handler);
        client.field_1687 = new class_638();
        client.server = server;
        server.player = new class_3222(inventory, handler);
    }

    public static void main(String[] args) throws Exception {
        // The mod's log, in order with the replies, even under mvn -q.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        int width = 427;
        int height = 240;
        boolean datagen = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> FabricLoader.getInstance().gameDir = Path.of(args[++i]);
                case "--size" -> {
                    String[] size = args[++i].split("x");
                    width = Integer.parseInt(size[0]);
                    height = Integer.parseInt(size[1]);
                }
                case "--datagen" -> datagen = true;
                default -> throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        if (datagen) {
            for (Object entrypoint : entrypoints("fabric-datagen")) {
                ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
            }
            return;
        }
        Main game = start(width, height);
        System.out.println("world open, " + width + "x" + height + "; " + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) {
                System.out.println(game.run(line));
            }
        }
    }

    /** Calls the main entrypoints, then the client ones, and opens the world. */
    public static Main start(int width, int height) throws Exception {
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints("client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        return new Main(width, height);
    }

    /** Creates the entrypoints that fabric.mod.json lists under key, in its order. */
    public static List<Object> entrypoints(String key) throws Exception {
        List<Object> created = new ArrayList<>();
        try (var in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Each entry is read as a plain class name and created with its no-argument
            // constructor. Fabric Loader also accepts entries written as objects with a value and
            // an adapter, and Class::member references; getAsString or Class.forName would fail on
            // those here.
            for (JsonElement name : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                System.out.println("entrypoint " + key + ": " + name.getAsString());
                created.add(Class.forName(name.getAsString()).getConstructor().newInstance());
            }
        }
        return created;
    }

    /** Runs one command and tells what it did. */
    public String run(String line) {
        String[] words = line.trim().split("\\s+");
        if (List.of("click", "scroll", "render").contains(words[0]) && client.screen == null) {
            return "no screen is open";
        }
        try {
            switch (words[0]) {
                case "put":
                    return put(words);
                case "open":
                    client.setScreen(new class_490(client.field_1724));
                    return "inventory open";
                case "close":
                    client.setScreen(null);
                    return "screen closed";
                case "take": {
                    int slot = Integer.parseInt(words[1]);
                    class_1799 held = handler.method_34255();
                    handler.method_34254(inventory.method_5438(slot));
                    inventory.method_5447(slot, held);
                    return "cursor: " + describe(handler.method_34255());
                }
                case "click": {
                    int x = Integer.parseInt(words[1]);
                    int y = Integer.parseInt(words[2]);
                    frame(x, y);
                    client.screen.mouseClicked(x, y, 0);
                    return "clicked " + x + " " + y;
                }
                case "scroll": {
                    int x = Integer.parseInt(words[1]);
                    int y = Integer.parseInt(words[2]);
                    frame(x, y);
                    return client.screen.mouseScrolled(x, y, Double.parseDouble(words[3])) ? "the screen scrolls" : "a listener took the scroll";
                }
                case "pause":
                case "resume":
                    client.paused = words[0].equals("pause");
                    return words[0] + "d";
                case "tick": {
                    int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        if (i > 0) {
                            Thread.sleep(50);
                        }
                        // The client tick and the server's queued tasks both run on this one
                        // thread, in that order, with 50 ms between ticks. In the real game the
                        // integrated server runs on its own thread.
                        client.tick();
                        server.runTasks();
                    }
                    return "ran " + ticks + " ticks";
                }
                case "send": {
                    // A payload as any client could send it: its id and one var-int.
                    class_9129 buf = new class_9129();
                    class_9135.field_49675.encode(buf, Integer.parseInt(words[2]));
                    class_8710.class_9154<?> id = new class_8710.class_9154<>(class_2960.method_12829(words[1]));
                    ClientPlayNetworking.send(PayloadTypeRegistry.playC2S().codec(id).decode(buf));
                    return "sent " + words[1] + " " + words[2];
                }
                case "show":
                    return show();
                case "render": {
                    class_332 context = frame(words.length > 3 ? Integer.parseInt(words[2]) : 0, words.length > 3 ? Integer.parseInt(words[3]) : 0);
                    ImageIO.write(context.image, "png", new File(words[1]));
                    return "rendered " + words[1];
                }
                default:
                    return "unknown command; " + HELP;
            }
        } catch (RuntimeException | IOException | InterruptedException e) {
            return "bad command (" + e + "); " + HELP;
        }
    }

    /** Draws the open screen with the mouse at x y, as the game does before every input. */
    public class_332 frame(int mouseX, int mouseY) {
        class_332 context = new class_332(client.width, client.height);
        client.screen.render(context, mouseX, mouseY);
        return context;
    }

    private String put(String[] words) {
        class_2960 id = class_2960.method_12829(words[1]);
        if (id == null || !class_7923.field_41178.method_10250(id)) {
            return "unknown item " + words[1] + "; known: " + class_7923.field_41178.keySet();
        }
        int count = words.length > 2 ? Integer.parseInt(words[2]) : 1;
        int slot = words.length > 3 ? Integer.parseInt(words[3]) : 0;
        while (words.length <= 3 && slot < 36 && !inventory.method_5438(slot).method_7960()) {
            slot++;
        }
        if (slot == 36) {
            return "no free slot";
        }
        inventory.method_5447(slot, new class_1799(class_7923.field_41178.method_10223(id), count));
        return "slot " + slot + ": " + describe(inventory.method_5438(slot));
    }

    private String show() throws IOException {
        StringJoiner out = new StringJoiner("\n");
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!inventory.method_5438(slot).method_7960()) {
                out.add("slot " + slot + ": " + describe(inventory.method_5438(slot)));
            }
        }
        out.add("cursor: " + describe(handler.method_34255()));
        Path saved = FabricLoader.getInstance().getConfigDir().resolve("autotrash.json");
        out.add("trash list (" + saved + "): " + (Files.exists(saved) ? Files.readString(saved) : "none saved"));
        return out.toString();
    }

    private static String describe(class_1799 stack) {
        return stack.method_7960() ? "empty" : class_7923.field_41178.method_10221(stack.method_7909()) + " x" + stack.method_7947();
    }
}
