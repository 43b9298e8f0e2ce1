package net.ZalnoVia.autotrash;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Server-side initializer that handles delete item packets from the client.
 * This runs on both dedicated servers and integrated (single-player/LAN) servers.
 */
public class AutoTrashServer implements ModInitializer {

    /**
     * The payload codec is registered before the receiver for the same ID.
     */
    @Override
    public void onInitialize() {
        AutoTrash.LOGGER.info("Auto Trash Server initializing...");

        // Register the payload type
        PayloadTypeRegistry.playC2S().register(AutoTrashClient.DeleteItemPayload.ID, AutoTrashClient.DeleteItemPayload.CODEC);

        // Register server-side packet receiver
        ServerPlayNetworking.registerGlobalReceiver(AutoTrashClient.DeleteItemPayload.ID, (payload, context) -> {
            int slot = payload.slot();
            class_3222 player = context.player();

            context.server().execute(() -> {
                // The slot comes from the client. Negative or too-large indexes are ignored.
                if (slot >= 0 && slot < player.method_31548().method_5439()) {
                    class_1799 stack = player.method_31548().method_5438(slot);

                    // Empty slots are skipped, so a repeated request for an already-cleared slot
                    // does nothing. After clearing, the inventory change is pushed back to the
                    // client.
                    if (!stack.method_7960()) {
                        AutoTrash.LOGGER.info("SERVER: Deleting {} x{} from slot {} for player {}",
                            stack.method_7909().method_7848().getString(), stack.method_7947(), slot, player.method_5477().getString());

                        // Delete the item from the slot
                        player.method_31548().method_5447(slot, class_1799.field_8037);

                        // Sync inventory change to client
                        player.field_7498.method_34252();
                    }
                }
            });
        });

        AutoTrash.LOGGER.info("Auto Trash Server initialized!");
    }
}
