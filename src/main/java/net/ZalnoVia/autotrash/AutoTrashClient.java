/*
 * Client side of the mod: at startup it loads the saved trash set, then at most every 100 ms scans
 * the local inventory and asks the server, by slot index, to delete the first stack whose item is
 * marked. For each player inventory screen it attaches render, click, scroll and removal listeners
 * that draw a toggle button below the inventory and pass events on to TrashPanelRenderer while the
 * panel is open. The static isPanelOpen flag is the state these listeners share. The payload
 * record defines the packet format that AutoTrashServer registers and handles.
 */
package net.ZalnoVia.autotrash;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class AutoTrashClient implements ClientModInitializer {

    /**
     * Carries a single int slot index, encoded and decoded through class_9135.field_49675.
     */
    public record DeleteItemPayload(int slot) implements class_8710 {
        /**
         * Built from AutoTrash.MOD_ID plus "delete_item", so client and server agree on the id as
         * long as both use this constant.
         */
        public static final class_8710.class_9154<DeleteItemPayload> ID = new class_8710.class_9154<>(class_2960.method_60655(AutoTrash.MOD_ID, "delete_item"));
        public static final class_9139<class_9129, DeleteItemPayload> CODEC = class_9139.method_56434(
            class_9135.field_49675, DeleteItemPayload::slot,
            DeleteItemPayload::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    // Trash button dimensions
    private static final int BUTTON_WIDTH = 18;
    private static final int BUTTON_HEIGHT = 18;

    /**
     * Shared by all listeners of the current screen; it is set to false on each screen init and on
     * removal, so the panel starts closed every time.
     */
    private static boolean isPanelOpen = false;

    /**
     * Together with TRASH_DELAY_MS this limits the tick scan to one pass per 100 ms, and each pass
     * sends at most one delete request.
     */
    private static long lastTrashTime = 0;
    private static final long TRASH_DELAY_MS = 100;

    @Override
    public void onInitializeClient() {
        AutoTrash.LOGGER.info("Auto Trash Client initializing...");

        // Load saved data
        TrashItemManager.load();

        // Auto-delete hook on client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Runs the scan only with a player and world present and when client.method_1493() is
            // false.
            if (client.field_1724 != null && client.field_1687 != null && !client.method_1493()) {
                autoDeleteTrashedItems(client);
            }
        });

        // Register UI additions for the player inventory screen
        ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Other screen types get nothing; the listeners below are registered again for each
            // new inventory screen instance.
            if (!(screen instanceof class_490 inventoryScreen)) return;

            isPanelOpen = false;

            // Render the trash button and panel
            ScreenEvents.afterRender(screen).register((s, context, mouseX, mouseY, delta) -> {
                renderTrashButton(inventoryScreen, context, mouseX, mouseY);
                // The panel is drawn after the button and only while open, on top of the screen's
                // own rendering.
                if (isPanelOpen) TrashPanelRenderer.render(inventoryScreen, context, mouseX, mouseY);
            });

            // Handle mouse interactions
            ScreenMouseEvents.afterMouseClick(screen).register((s, mouseX, mouseY, button) -> {
                if (button == 0) { // Left click
                    // The toggle runs first, so the click that opens the panel also reaches
                    // handleClick; that is harmless because the button sits right of the panel's
                    // slots.
                    handleTrashButtonClick(inventoryScreen, mouseX, mouseY);
                    if (isPanelOpen) TrashPanelRenderer.handleClick(inventoryScreen, mouseX, mouseY);
                }
            });

            // Handle scrolling
            ScreenMouseEvents.allowMouseScroll(screen).register((s, mouseX, mouseY, horizontalAmount, verticalAmount) -> {
                if (isPanelOpen) {
                    // Returning false cancels the screen's own scrolling, so a scroll the panel
                    // consumes over its area does not also scroll the screen.
                    return !TrashPanelRenderer.handleScroll(inventoryScreen, mouseX, mouseY, verticalAmount);
                }
                return true;
            });

            // Clean up on close
            ScreenEvents.remove(screen).register(s -> {
                isPanelOpen = false;
            });
        });

        AutoTrash.LOGGER.info("Auto Trash Client initialized!");
    }

    private void renderTrashButton(class_490 screen, class_332 context, int mouseX, int mouseY) {
        // Centers a 176 x 166 area and puts the button at offset (79, 167), just below it.
        // Example: a 427 x 240 screen gives screenX 125, screenY 37 and a button at (204, 204).
        // handleTrashButtonClick repeats these numbers, so both must change together.
        int screenX = (screen.field_22789 - 176) / 2;
        int screenY = (screen.field_22790 - 166) / 2;

        int x = screenX + 79;
        int y = screenY + 167;

        class_310 client = class_310.method_1551();
        if (client == null) return;

        boolean isHovering = mouseX >= x && mouseX <= x + BUTTON_WIDTH &&
                             mouseY >= y && mouseY <= y + BUTTON_HEIGHT;

        // Uses an 18 x 18 texture region as background, at u 25 when hovered and u 7 otherwise,
        // both at v 83.
        context.method_25302(class_2960.method_60656("textures/gui/container/inventory.png"),
            x, y, isHovering ? 25 : 7, 83, BUTTON_WIDTH, BUTTON_HEIGHT);

        // Draw trash can icon — use explicit AARRGGBB colors so alpha is never zero
        final int COL_DARK    = 0xFF4A4A4A;
        final int COL_BODY    = 0xFF1A1A1A;
        final int COL_GROOVE  = 0xFF2A2A2A;
        final int COL_DARK_P  = 0xFF6A6A6A;
        final int COL_BODY_P  = 0xFF2A2A2A;
        final int COL_GROOVE_P= 0xFF2A2A2A;

        // The _P variants apply while the panel is open and make the outline and body lighter.
        int iconColor  = isPanelOpen ? COL_DARK_P  : COL_DARK;
        int innerColor = isPanelOpen ? COL_BODY_P   : COL_BODY;
        int detailColor= isPanelOpen ? COL_GROOVE_P : COL_GROOVE;

        // Later rectangles overwrite earlier ones, so the inner body covers the middle of the
        // outline and the two grooves are drawn over the body.
        context.method_25294(x + 5, y + 8,  x + 13, y + 15, iconColor);
        context.method_25294(x + 6, y + 9,  x + 12, y + 14, innerColor);
        context.method_25294(x + 4, y + 6,  x + 14, y + 8,  iconColor);
        context.method_25294(x + 7, y + 4,  x + 11, y + 6,  iconColor);
        context.method_25294(x + 7, y + 9,  x + 8,  y + 14, detailColor);
        context.method_25294(x + 10,y + 9,  x + 11, y + 14, detailColor);

        if (isHovering) {
            // The 0x80 alpha makes this white overlay half transparent.
            context.method_25294(x, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, 0x80FFFFFF);
        }
    }

    private void handleTrashButtonClick(class_490 screen, double mouseX, double mouseY) {
        int screenX = (screen.field_22789 - 176) / 2;
        int screenY = (screen.field_22790 - 166) / 2;

        int buttonX = screenX + 79;
        int buttonY = screenY + 167;

        if (mouseX >= buttonX && mouseX <= buttonX + BUTTON_WIDTH &&
            mouseY >= buttonY && mouseY <= buttonY + BUTTON_HEIGHT) {

            class_310 client = class_310.method_1551();
            // Without a player the click does nothing.
            if (client != null && client.field_1724 != null) {
                isPanelOpen = !isPanelOpen;
            }
        }
    }

    public static boolean isPanelOpen() {
        return isPanelOpen;
    }

    private void autoDeleteTrashedItems(class_310 client) {
        long currentTime = System.currentTimeMillis();
        // lastTrashTime is updated even when the pass finds nothing, so every tick inside the
        // window is skipped.
        if (currentTime - lastTrashTime < TRASH_DELAY_MS) return;
        lastTrashTime = currentTime;

        class_746 player = client.field_1724;
        if (player == null) return;

        // Main inventory + hotbar slots 0-35
        for (int i = 0; i < 36; i++) {
            // The index i is the number sent in the payload, and the server uses it to look up and
            // clear its own copy of that slot.
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960() && TrashItemManager.isItemTrashed(stack.method_7909())) {
                // The count is read before sending and added to the statistics at once, without
                // waiting for the server's result.
                int deletedCount = stack.method_7947();

                // Request server to delete the item
                ClientPlayNetworking.send(new DeleteItemPayload(i));

                // Track statistics
                TrashItemManager.incrementDeletedCount(deletedCount);

                AutoTrash.LOGGER.info("Requesting deletion of {} x{} from slot {}",
                    stack.method_7909().method_7848().getString(), deletedCount, i);

                // Only delete one slot per pass to prevent spam
                return;
            }
        }

        // Offhand slot (slot ID 40 for player inventory)
        class_1799 offhandStack = player.method_31548().field_7544.getFirst();
        // Reached only when none of slots 0–35 matched in this pass; the request uses the fixed
        // index 40, not a position in field_7544.
        if (!offhandStack.method_7960() && TrashItemManager.isItemTrashed(offhandStack.method_7909())) {
            int deletedCount = offhandStack.method_7947();

            ClientPlayNetworking.send(new DeleteItemPayload(40));

            TrashItemManager.incrementDeletedCount(deletedCount);

            AutoTrash.LOGGER.info("Requesting deletion of offhand item {} x{}",
                offhandStack.method_7909().method_7848().getString(), deletedCount);
        }
    }
}
