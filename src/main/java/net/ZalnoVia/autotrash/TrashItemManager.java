/*
 * Keeps the set of items marked for deletion and a running total of deleted items, and stores both
 * as pretty-printed JSON in autotrash.json in the config directory. addItem, removeItem, clear and
 * incrementDeletedCount each rewrite the whole file at once, while setTotalItemsDeleted changes
 * only memory. The static state starts empty until load runs, which the client does during
 * initialization. Items are stored as registry id strings and turned back into items on load.
 */
package net.ZalnoVia.autotrash;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class TrashItemManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved lazily by initConfigFile, which load and save both call first.
     */
    private static File configFile = null;

    private static void initConfigFile() {
        if (configFile == null) {
            configFile = new File(FabricLoader.getInstance().getConfigDir().toFile(), "autotrash.json");
        }
    }

    // Set of items marked for auto-deletion
    private static final Set<class_1792> trashedItems = new HashSet<>();

    // Statistics
    private static long totalItemsDeleted = 0;

    // --------------------------------------------------------------------------------
    // Trash item management
    // --------------------------------------------------------------------------------

    public static void addItem(class_1792 item) {
        trashedItems.add(item);
        save();
    }

    public static void removeItem(class_1792 item) {
        trashedItems.remove(item);
        save();
    }

    public static boolean isItemTrashed(class_1792 item) {
        return trashedItems.contains(item);
    }

    /**
     * Returns the live set, not a copy; TrashPanelRenderer copies it every frame, and changes made
     * directly through it skip save().
     */
    public static Set<class_1792> getTrashItems() {
        return trashedItems;
    }

    public static void clear() {
        trashedItems.clear();
        save();
    }

    // --------------------------------------------------------------------------------
    // Statistics management
    // --------------------------------------------------------------------------------

    public static void incrementDeletedCount(int count) {
        // Each call writes the file; the client calls this once per delete request.
        totalItemsDeleted += count;
        save();
    }

    public static long getTotalItemsDeleted() {
        return totalItemsDeleted;
    }

    /**
     * Changes only memory; the value reaches disk on the next save.
     */
    public static void setTotalItemsDeleted(long count) {
        totalItemsDeleted = count;
    }

    // --------------------------------------------------------------------------------
    // Persistence
    // --------------------------------------------------------------------------------

    public static void load() {
        initConfigFile();
        // A missing file leaves the in-memory state as it is.
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                SaveData data = GSON.fromJson(reader, SaveData.class);
                // Gson yields null for an empty file, which also leaves the state untouched.
                if (data != null) {
                    // Clearing happens only after a successful parse, so a parse error keeps the
                    // previous set.
                    trashedItems.clear();
                    if (data.trashedItems != null) {
                        for (String itemId : data.trashedItems) {
                            class_2960 id = class_2960.method_12829(itemId);
                            // Ids that fail to parse or that the item registry does not contain
                            // are dropped without a message.
                            if (id != null && class_7923.field_41178.method_10250(id)) {
                                trashedItems.add(class_7923.field_41178.method_10223(id));
                            }
                        }
                    }
                    // A total missing from the JSON reads as 0, the SaveData field default.
                    totalItemsDeleted = data.totalItemsDeleted;
                    AutoTrash.LOGGER.info("Loaded {} trashed items, {} total deleted",
                        trashedItems.size(), totalItemsDeleted);
                }
            } catch (IOException | JsonParseException e) {
                AutoTrash.LOGGER.error("Failed to load trash config", e);
            }
        }
    }

    public static void save() {
        initConfigFile();
        try (FileWriter writer = new FileWriter(configFile)) {
            SaveData data = new SaveData();
            data.trashedItems = new ArrayList<>();
            for (class_1792 item : trashedItems) {
                // Each item is saved as its registry id string, the form load parses back; HashSet
                // iteration gives no fixed order.
                data.trashedItems.add(class_7923.field_41178.method_10221(item).toString());
            }
            data.totalItemsDeleted = totalItemsDeleted;
            GSON.toJson(data, writer);
        } catch (IOException e) {
            AutoTrash.LOGGER.error("Failed to save trash config", e);
        }
    }

    /**
     * Gson maps the file onto this class: a list of id strings plus the total.
     */
    private static class SaveData {
        List<String> trashedItems;
        long totalItemsDeleted;
    }
}
