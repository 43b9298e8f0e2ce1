package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's MinecraftClient: its player, world, screen and the integrated server. */
public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_327 field_1772 = new class_327();
    public MinecraftServer server;
    public class_437 screen;
    public int width = 427;
    public int height = 240;
    public boolean paused;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1493() {
        return paused;
    }

    /** Closes the open screen, if any, and initialises the next one at the scaled window size. */
    public void setScreen(class_437 next) {
        if (screen != null) {
            screen.removed();
        }
        screen = next;
        if (next != null) {
            next.init(this, width, height);
        }
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(this));
    }
}
