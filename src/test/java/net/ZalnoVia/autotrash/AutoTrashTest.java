/*
 * Boots the game once against a temp config file seeded with good and bad entries. It then drives
 * the open inventory screen through text commands and checks the trash panel by a frame's draw
 * calls, the saved JSON, the inventory slots and the server's log. The game, saved path and load
 * snapshot are shared by all tests. So reset must clear the list and count, empty the 41 slots,
 * unpause, restore width 427 and reopen the screen; otherwise one test's panel, scroll or timing
 * carries into the next.
 */
package net.ZalnoVia.autotrash;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.client.main.Main;

/** The game boots once, as it does for a player; each test starts from an open inventory screen and an empty list. */
class AutoTrashTest {
    static Main game;
    static Path saved;
    /**
     * Taken right after boot, before any reset clears the manager, so the load test still sees
     * what the seeded file produced; Set.copyOf keeps later changes out of it.
     */
    static Set<class_1792> loaded;
    static long loadedCount;

    @BeforeAll
    static void start(@TempDir Path gameDir) throws Exception {
        // Fixes locale-dependent number formatting, such as the decimal point the tests expect in
        // 1.5K and 2.3M.
        Locale.setDefault(Locale.ROOT);
        // Must be set before the file is written and the game boots, so the config folder and the
        // seeded file both land in the temp directory.
        FabricLoader.getInstance().gameDir = gameDir;
        saved = FabricLoader.getInstance().getConfigDir().resolve("autotrash.json");
        // Only dirt is expected to load: "Not An Id" is not a valid identifier and
        // minecraft:no_such_item is not in the item registry.
        Files.writeString(saved, "{\"trashedItems\":[\"minecraft:dirt\",\"Not An Id\",\"minecraft:no_such_item\"],\"totalItemsDeleted\":7}");
        game = Main.start(427, 240);
        loaded = Set.copyOf(TrashItemManager.getTrashItems());
        loadedCount = TrashItemManager.getTotalItemsDeleted();
    }

    @BeforeEach
    void reset() throws InterruptedException {
        // Clearing also rewrites the saved file, as the save test shows, so every test starts from
        // an empty list on disk too.
        TrashItemManager.clear();
        TrashItemManager.setTotalItemsDeleted(0);
        // 41 covers hotbar, main, armour and the offhand at slot 40, which the auto-delete test
        // fills.
        for (int slot = 0; slot < 41; slot++) {
            inventory().method_5447(slot, class_1799.field_8037);
        }
        game.client.paused = false;
        game.client.width = 427;
        // Reopening inits the screen again, which by the resize check leaves the panel closed.
        game.run("open");
        Thread.sleep(100); // past the auto-delete gap of any earlier pass
    }

    static class_1661 inventory() {
        return game.client.field_1724.method_31548();
    }

    static class_1792 item(String path) {
        return class_7923.field_41178.method_10223(class_2960.method_60656(path));
    }

    /** Trashes the item through the open panel's first slot, as a player does. */
    static void trash(String id) {
        game.run("put " + id + " 1 0");
        game.run("take 0");
        game.run("click 24 56");
    }

    /**
     * The mouse stays at the corner so the trash button draws unhovered, texture u 7 rather than
     * 25.
     */
    static List<String> frame() {
        return game.frame(0, 0).calls;
    }

    /**
     * The inventory screen itself draws no item icons, so this counts the trashed items visible in
     * the panel.
     */
    static long items() {
        return frame().stream().filter(call -> call.startsWith("item")).count();
    }

    /**
     * Strips whitespace so the file compares with compact JSON literals however it is indented.
     */
    static String savedList() throws Exception {
        return Files.readString(saved).replaceAll("\\s", "");
    }

    @Test
    void loadingCallsEachEntrypointTheManifestLists() throws Exception {
        assertEquals(List.of(AutoTrash.class, AutoTrashServer.class), Main.entrypoints("main").stream().map(Object::getClass).toList());
        assertEquals(List.of(AutoTrashClient.class), Main.entrypoints("client").stream().map(Object::getClass).toList());
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.listeners.size());
        assertEquals(1, ScreenEvents.AFTER_INIT.listeners.size());
        // A datagen run must leave the temp game folder, the grandparent of saved, holding only
        // the config folder.
        Main.main(new String[] {"--datagen"});
        try (var files = Files.list(saved.getParent().getParent())) {
            assertEquals(List.of(saved.getParent()), files.toList()); // nothing generated
        }
    }

    @Test
    void savedListIsRewrittenOnEveryChange() throws Exception {
        game.run("click 205 205");
        trash("stone");
        // Trashing saves at once, with the count still 0.
        assertEquals("{\"trashedItems\":[\"minecraft:stone\"],\"totalItemsDeleted\":0}", savedList());
        game.run("put stone 5 3");
        game.run("tick");
        // The tick deletes the 5 stone in slot 3, and the new count is saved too.
        assertEquals("{\"trashedItems\":[\"minecraft:stone\"],\"totalItemsDeleted\":5}", savedList());
        TrashItemManager.clear();
        // Clearing the list keeps the deleted count.
        assertEquals("{\"trashedItems\":[],\"totalItemsDeleted\":5}", savedList());
    }

    @Test
    void loadDropsBadIdsAndAnEmptyOrBrokenFileChangesNothing() throws Exception {
        assertEquals(Set.of(item("dirt")), loaded);
        assertEquals(7, loadedCount);
        game.run("click 205 205");
        trash("stone");
        // An empty file and a cut-off one: each load must fail and leave the in-memory list, stone
        // only, as it was.
        for (String text : new String[] {"", "{\"trashedItems\":["}) {
            Files.writeString(saved, text);
            TrashItemManager.load();
            assertEquals(Set.of(item("stone")), TrashItemManager.getTrashItems());
        }
    }

    @Test
    void trashButtonTogglesThePanelAndANewInitOrCloseShutsIt() {
        assertTrue(frame().contains("texture minecraft:textures/gui/container/inventory.png 204 204 7 83"));
        assertTrue(game.frame(210, 210).calls.contains("texture minecraft:textures/gui/container/inventory.png 204 204 25 83"));
        game.run("click 205 205");
        assertTrue(AutoTrashClient.isPanelOpen());
        game.run("click 205 205");
        assertFalse(AutoTrashClient.isPanelOpen());
        game.run("click 205 205");
        // Calling init directly stands for a resize and must close an open panel.
        game.client.screen.init(game.client, 427, 240); // a resize
        assertFalse(AutoTrashClient.isPanelOpen());
        game.run("click 205 205");
        game.run("close");
        assertFalse(AutoTrashClient.isPanelOpen());
        game.run("open");
        // With no client player, a click on the button must not open the panel.
        class_746 player = game.client.field_1724;
        game.client.field_1724 = null;
        game.run("click 205 205");
        game.client.field_1724 = player;
        assertFalse(AutoTrashClient.isPanelOpen());
    }

    @Test
    void panelShowsTitleCountAndTrashedItemsWithASpareRow() {
        game.run("click 205 205");
        trash("stone");
        TrashItemManager.setTotalItemsDeleted(1500);
        List<String> calls = frame();
        assertTrue(calls.contains("text Auto Trash 23 43"));
        assertTrue(calls.contains("text 1.5K 89 43"));
        assertTrue(calls.contains("item minecraft:stone 24 55"));
        // At width 427 the inventory's left edge is (427 - 176) / 2 = 125, so the panel spans 125
        // - 5 * 18 - 20 = 15 to 125 - 4 = 121, five per row; the height holds the stone's row plus
        // the spare one.
        assertTrue(calls.contains("fill 15 37 121 97 ff373737")); // two rows high
    }

    @Test
    void panelFitsFiveToEightPerRowOnNarrowScreensAndShowsTheCountOnlyWithRoom() {
        for (int[] widthAndPerRow : new int[][] {{300, 5}, {520, 8}, {560, 9}}) {
            // Worked case: width 520 gives a left edge of 172 and eight per row, so the panel runs
            // from 172 - 8 * 18 - 20 = 8 to 168.
            int screenX = (widthAndPerRow[0] - 176) / 2;
            game.client.width = widthAndPerRow[0];
            game.run("open");
            // The trash button sits 80 pixels right of the inventory's left edge, as 125 + 80 =
            // 205 at width 427.
            game.run("click " + (screenX + 80) + " 205");
            int panelX = screenX - widthAndPerRow[1] * 18 - 20;
            assertTrue(frame().contains("fill " + panelX + " 37 " + (screenX - 4) + " 97 ff373737"), "width " + widthAndPerRow[0]);
        }
        // Checked at the last width, 560.
        TrashItemManager.setTotalItemsDeleted(2340000);
        assertTrue(frame().stream().anyMatch(call -> call.startsWith("text 2.3M ")));
        game.client.width = 427;
        game.run("open");
        game.run("click 205 205");
        // 999999 / 1000 rounds to 1000.0, so this guards against the count reading 1000.0K at
        // width 427.
        TrashItemManager.setTotalItemsDeleted(999999);
        assertFalse(frame().stream().anyMatch(call -> call.startsWith("text 1000.0K ")));
    }

    @Test
    void clickWithAStackOnTheCursorTrashesItOnceAndEmptiesTheCursor() {
        game.run("click 205 205");
        trash("stone");
        assertEquals(Set.of(item("stone")), TrashItemManager.getTrashItems());
        // Two stone go onto the slot at 42 74 although stone is already trashed.
        game.run("put stone 2 0");
        game.run("take 0");
        game.run("click 42 74");
        // Still a single icon: the repeat added no second entry.
        assertEquals(1, items());
        assertTrue(game.client.field_1724.field_7498.method_34255().method_7960());
    }

    @Test
    void clickOnATrashedItemWithAnEmptyCursorRemovesItAndAnEmptySlotDoesNothing() throws Exception {
        game.run("click 205 205");
        trash("stone");
        // The slot at 42 56 is empty, so this click changes nothing.
        game.run("click 42 56");
        assertTrue(TrashItemManager.isItemTrashed(item("stone")));
        game.run("click 24 56");
        assertFalse(TrashItemManager.isItemTrashed(item("stone")));
        assertEquals("{\"trashedItems\":[],\"totalItemsDeleted\":0}", savedList());
    }

    @Test
    void wheelOverThePanelScrollsWholeRowsWithinRangeAndTheScreenOnlyOutsideIt() {
        game.run("click 205 205");
        // The registry keeps insertion order, so these are the same 35 ids each run: seven rows of
        // five plus the spare row, eight in all, which fit without a bar.
        List.copyOf(class_7923.field_41178.keySet()).subList(0, 35).forEach(id -> trash(id.toString()));
        assertFalse(frame().contains("fill 109 55 115 199 ff373737")); // eight rows: no scroll bar
        // Five more make a ninth row, so the bar spanning 8 rows of 18, from 55 to 199, appears.
        List.copyOf(class_7923.field_41178.keySet()).subList(35, 40).forEach(id -> trash(id.toString()));
        assertTrue(frame().contains("fill 109 55 115 199 ff373737"));
        assertEquals(40, items());
        // Scrolling down by 3 over the panel moves one whole row, to rows two to nine, which hold
        // 35 icons; the screen is told not to scroll.
        assertEquals("a listener took the scroll", game.run("scroll 30 60 -3"));
        assertEquals(35, items());
        assertEquals("the screen scrolls", game.run("scroll 300 60 3"));
        assertEquals(35, items());
        game.run("scroll 30 60 0.5");
        assertEquals(35, items());
        game.run("scroll 30 60 3");
        assertEquals(40, items());
        // Scroll down again, then remove five from the top slot; 35 items fit, so the view must
        // return to the top with all 35 shown.
        game.run("scroll 30 60 -3");
        for (int i = 0; i < 5; i++) {
            game.run("click 24 56"); // down to 35, which fit without scrolling
        }
        assertEquals(35, items());
    }

    @Test
    void tickDeletesATrashedStackAndCountsIt() throws Exception {
        game.run("click 205 205");
        trash("stone");
        game.run("put stone 4 7");
        game.run("tick");
        assertTrue(inventory().method_5438(7).method_7960());
        assertEquals(4, TrashItemManager.getTotalItemsDeleted());
    }

    @Test
    void autoDeleteSendsOneRequestAPassMainSlotsFirstAndNoneWhilePausedOrWithin100ms() throws Exception {
        game.run("click 205 205");
        trash("stone");
        game.run("put stone 3 40");
        game.run("put stone 4 35");
        game.run("pause");
        game.run("tick");
        assertEquals(0, TrashItemManager.getTotalItemsDeleted());
        game.run("resume");
        game.run("tick");
        // The first tick clears only slot 35, main before offhand; the second comes within 100 ms
        // and sends nothing.
        game.run("tick");
        assertTrue(inventory().method_5438(35).method_7960());
        assertEquals(3, inventory().method_5438(40).method_7947());
        // Past the gap, the next tick clears the offhand, bringing the count to 4 + 3 = 7.
        Thread.sleep(100);
        game.run("tick");
        assertTrue(inventory().field_7544.getFirst().method_7960());
        assertEquals(7, TrashItemManager.getTotalItemsDeleted());
    }

    @Test
    void serverClearsTheNamedSlotOnItsThreadAndIgnoresBadOrEmptySlots() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            game.run("put stone 2 5");
            // Slot 5 holds stone, 6 is empty, and -1 and 41 fall outside slots 0 to 40.
            for (int slot : new int[] {5, 6, -1, 41}) {
                ClientPlayNetworking.send(new AutoTrashClient.DeleteItemPayload(slot));
            }
            // The receiver only queues the work, so the slot still holds 2 until the server runs
            // its tasks.
            assertEquals(2, inventory().method_5438(5).method_7947());
            game.server.runTasks();
        } finally {
            System.setErr(err);
        }
        assertTrue(inventory().method_5438(5).method_7960());
        // Exactly one deletion is logged; the -1 limit keeps a match at the very end from being
        // lost.
        assertEquals(1, log.toString().split("SERVER: Deleting", -1).length - 1, log.toString());
    }
}
