package net.ZalnoVia.autotrash;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_490;

/**
 * Trash panel left of the inventory. render, handleClick and handleScroll each recompute the same
 * layout, and must stay identical or clicks hit the wrong slot.
 */
public class TrashPanelRenderer {
    private static final class_2960 INVENTORY_TEXTURE = class_2960.method_60656("textures/gui/container/inventory.png");
    private static final int INVENTORY_WIDTH = 176;
    private static final int SLOT_SIZE = 18;
    private static final int SLOTS_PER_ROW = 9;
    private static final int VISIBLE_ROWS = 8;
    private static final int MIN_ROWS = 2; // Minimum rows to always show (at least one padding row)

    /**
     * Refreshed from TrashItemManager on every render. Clicks and scrolls use whatever the last
     * render left.
     */
    private static final List<class_1792> trashItems = new ArrayList<>();
    private static int scrollOffset = 0;

    // Renders the trash panel to the left of the inventory.
    public static void render(class_490 screen, class_332 context, int mouseX, int mouseY) {
        int screenX = (screen.field_22789 - INVENTORY_WIDTH) / 2;
        int screenY = (screen.field_22790 - 166) / 2;

        // Calculate dynamic rows based on available width
        int availableWidth = screenX - 8;
        int slotsPerRow = SLOTS_PER_ROW; // Default 9

        // Narrow screens shrink the grid. E.g. screenX 150 gives 142 available and (142-20)/18 = 6
        // per row, clamped to 5..8. At 5 per row the panel needs screenX of at least 110 to stay
        // on screen.
        if (availableWidth < 180) {
            int maxSlots = (availableWidth - 20) / SLOT_SIZE;
            slotsPerRow = Math.max(5, Math.min(8, maxSlots)); // Reduced to 5 minimum
        }

        // An 8-pixel margin on each side, so 9 slots give 178 pixels.
        int panelWidth = slotsPerRow * SLOT_SIZE + 16;
        int panelX = screenX - panelWidth - 4;
        int panelY = screenY;

        // Update trash items list from TrashItemManager
        syncTrashList();

        // Calculate how many rows we actually need (with a padding row for drag operations)
        int neededRows = Math.max(MIN_ROWS, (int) Math.ceil((double) trashItems.size() / slotsPerRow) + 1);
        // 10 items at 9 per row need ceil(10/9)+1 = 3 rows. That gives a panel height of 17 + 54 +
        // 7 = 78.
        int displayRows = Math.min(neededRows, VISIBLE_ROWS); // Show rows we need, up to max
        // A list that shrank since the last scroll brings the offset back into range.
        scrollOffset = Math.max(0, Math.min(scrollOffset, neededRows - VISIBLE_ROWS));

        // Dynamic panel height based on actual rows needed
        int panelHeight = 17 + (displayRows * SLOT_SIZE) + 7;

        // Draw panel background
        context.method_25294(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xFF373737);
        context.method_25294(panelX + 3, panelY + 3, panelX + panelWidth - 3, panelY + panelHeight - 3, 0xFFC6C6C6);

        // Draw title bar
        context.method_25294(panelX + 3, panelY + 3, panelX + panelWidth - 3, panelY + 16, 0xFFB8B8B8);

        // Draw title
        var client = class_310.method_1551();
        if (client != null && client.field_1772 != null) {
            context.method_51433(client.field_1772, "Auto Trash", panelX + 8, panelY + 6, 0x404040, false);

            // Draw statistics in top-right corner
            String deletedText = formatNumber(TrashItemManager.getTotalItemsDeleted());
            int textWidth = client.field_1772.method_1727(deletedText);
            // The count shows only if 70 pixels remain for the title.
            if (panelWidth > textWidth + 70) { // Only show if there's room
                context.method_51433(client.field_1772, deletedText,
                    panelX + panelWidth - textWidth - 8, panelY + 6, 0x555555, false);
            }
        }

        // Draw slots
        int slotStartX = panelX + 8;
        int slotStartY = panelY + 18;

        for (int i = 0; i < displayRows * slotsPerRow; i++) {
            // scrollOffset counts whole rows.
            int actualIndex = i + (scrollOffset * slotsPerRow);
            int row = i / slotsPerRow;
            int col = i % slotsPerRow;

            int slotX = slotStartX + (col * SLOT_SIZE);
            int slotY = slotStartY + (row * SLOT_SIZE);

            // Draw item slot
            context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0xFF373737); // Dark border
            context.method_25294(slotX + 1, slotY + 1, slotX + 15, slotY + 15, 0xFF8B8B8B); // Inner slot

            if (actualIndex < trashItems.size()) {
                // A count-1 stack is built only for drawing.
                class_1799 displayStack = new class_1799(trashItems.get(actualIndex), 1);
                context.method_51427(displayStack, slotX + 1, slotY);
            }

            // Check if mouse is hovering over this slot
            if (mouseX >= slotX && mouseX < slotX + SLOT_SIZE &&
                mouseY >= slotY && mouseY < slotY + SLOT_SIZE) {
                // Draw a subtle highlight overlay
                context.method_25294(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0x80FFFFFF);
            }
        }

        // Draw scroll bar - only show if we have more rows than visible
        if (neededRows > VISIBLE_ROWS) {
            // Appears only when neededRows exceeds 8, i.e. more than 7 full rows of items. At 9
            // per row that means over 63 items.
            int scrollBarX = panelX + panelWidth - 12;

            int scrollBarHeight = displayRows * SLOT_SIZE;
            int scrollBarY = slotStartY;

            context.method_25294(scrollBarX, scrollBarY, scrollBarX + 6, scrollBarY + scrollBarHeight, 0xFF373737);

            // neededRows exceeds VISIBLE_ROWS here, so maxScroll is at least 1 and the division
            // never divides by zero.
            int maxScroll = neededRows - VISIBLE_ROWS;
            // The 144-pixel track with 10 needed rows gives 14, raised to the 20-pixel minimum.
            int thumbHeight = Math.max(20, scrollBarHeight / neededRows);
            int thumbY = scrollBarY + (int)((scrollBarHeight - thumbHeight) * ((float)scrollOffset / maxScroll));
            context.method_25294(scrollBarX, thumbY, scrollBarX + 6, thumbY + thumbHeight, 0xFF8B8B8B);
        }
    }

    /**
     * Repeats render's layout, using the list order from the last render.
     */
    public static void handleClick(class_490 screen, double mouseX, double mouseY) {
        int screenX = (screen.field_22789 - INVENTORY_WIDTH) / 2;
        int screenY = (screen.field_22790 - 166) / 2;

        // Calculate dynamic rows for click handling
        int availableWidth = screenX - 8;
        int slotsPerRow = SLOTS_PER_ROW; // Default 9

        if (availableWidth < 180) {
            int maxSlots = (availableWidth - 20) / SLOT_SIZE;
            slotsPerRow = Math.max(5, Math.min(8, maxSlots)); // Reduced to 5 minimum
        }

        int panelWidth = slotsPerRow * SLOT_SIZE + 16;
        int panelX = screenX - panelWidth - 4;
        int panelY = screenY;

        int slotStartX = panelX + 8;
        int slotStartY = panelY + 18;

        // Calculate the same displayRows as rendering
        int neededRows = Math.max(MIN_ROWS, (int) Math.ceil((double) trashItems.size() / slotsPerRow) + 1);
        int displayRows = Math.min(neededRows, VISIBLE_ROWS);

        // Check if clicking on a slot
        for (int i = 0; i < displayRows * slotsPerRow; i++) {
            int actualIndex = i + (scrollOffset * slotsPerRow);
            int row = i / slotsPerRow;
            int col = i % slotsPerRow;

            int slotX = slotStartX + (col * SLOT_SIZE);
            int slotY = slotStartY + (row * SLOT_SIZE);

            if (mouseX >= slotX && mouseX < slotX + SLOT_SIZE &&
                mouseY >= slotY && mouseY < slotY + SLOT_SIZE) {
                // actualIndex can pass the list end. handleSlotClick treats that as an empty slot.
                handleSlotClick(screen, actualIndex);
                return;
            }
        }
    }

    private static void handleSlotClick(class_490 screen, int slotIndex) {
        var client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;

        // A held stack adds its item once and empties the cursor even if the item was already
        // trashed. With an empty cursor, the clicked entry is removed.
        class_1799 cursorStack = screen.method_17577().method_34255();

        if (!cursorStack.method_7960()) {
            // Add item to trash
            class_1792 item = cursorStack.method_7909();
            if (!trashItems.contains(item)) {
                // Display order comes from iterating the manager's HashSet on each sync, so slot
                // positions can shift.
                trashItems.add(item);
                TrashItemManager.addItem(item);
            }
            screen.method_17577().method_34254(class_1799.field_8037);
        } else if (slotIndex < trashItems.size()) {
            // Remove item from trash
            class_1792 removedItem = trashItems.remove(slotIndex);
            // Removal by index relies on the order from the last sync matching what was drawn.
            TrashItemManager.removeItem(removedItem);
        }
    }

    public static boolean handleScroll(class_490 screen, double mouseX, double mouseY, double amount) {
        int screenX = (screen.field_22789 - INVENTORY_WIDTH) / 2;
        int screenY = (screen.field_22790 - 166) / 2;

        // Calculate dynamic rows for scroll handling
        int availableWidth = screenX - 8;
        int slotsPerRow = SLOTS_PER_ROW; // Default 9

        if (availableWidth < 180) {
            int maxSlots = (availableWidth - 20) / SLOT_SIZE;
            slotsPerRow = Math.max(5, Math.min(8, maxSlots)); // Reduced to 5 minimum
        }

        int panelWidth = slotsPerRow * SLOT_SIZE + 16;
        int panelX = screenX - panelWidth - 4;
        int panelY = screenY;

        // Calculate actual panel height for scroll area check
        int neededRows = Math.max(MIN_ROWS, (int) Math.ceil((double) trashItems.size() / slotsPerRow) + 1);
        int displayRows = Math.min(neededRows, VISIBLE_ROWS);
        int panelHeight = 17 + (displayRows * SLOT_SIZE) + 7;

        if (mouseX >= panelX && mouseX <= panelX + panelWidth &&
            mouseY >= panelY && mouseY <= panelY + panelHeight) {

            int maxScroll = Math.max(0, neededRows - VISIBLE_ROWS);

            // A positive amount scrolls up. The offset is clamped to 0..neededRows-8, and amounts
            // below 1 truncate to 0 and do not move it.
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) amount));
            // True whenever the mouse is over the panel, even at a scroll limit, so the screen
            // does not scroll too.
            return true;
        }

        return false;
    }

    public static boolean isItemTrashed(class_1792 item) {
        return trashItems.contains(item);
    }

    public static List<class_1792> getTrashItems() {
        return trashItems;
    }

    /**
     * One decimal with a suffix: 1500 gives 1.5K, 2340000 gives 2.3M. The default locale sets the
     * decimal separator.
     */
    private static String formatNumber(long number) {
        if (number >= 999950) { // from here %.1fK would round up to 1000.0K
            return String.format("%.1fM", number / 1000000.0);
        } else if (number >= 1000) {
            return String.format("%.1fK", number / 1000.0);
        }
        return String.valueOf(number);
    }

    private static void syncTrashList() {
        trashItems.clear();
        trashItems.addAll(TrashItemManager.getTrashItems());
    }
}
