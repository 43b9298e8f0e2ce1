package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;

/** Stand-in for Minecraft's Screen, with Fabric API's screen and mouse events fired where the game fires them. */
public class class_437 {
    public int field_22789;
    public int field_22790;
    /** This screen's own Fabric events, by name; each init starts them anew. */
    public final Map<String, Event<?>> events = new HashMap<>();

    public void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        events.clear();
        ScreenEvents.AFTER_INIT.listeners.forEach(l -> l.afterInit(client, this, width, height));
    }

    public void render(class_332 context, int mouseX, int mouseY) {
        ScreenEvents.afterRender(this).listeners.forEach(l -> l.afterRender(this, context, mouseX, mouseY, 0));
    }

    public void mouseClicked(double mouseX, double mouseY, int button) {
        ScreenMouseEvents.afterMouseClick(this).listeners.forEach(l -> l.afterMouseClick(this, mouseX, mouseY, button));
    }

    /** True when the screen scrolls itself: only if every listener allows it. */
    public boolean mouseScrolled(double mouseX, double mouseY, double amount) {
        return ScreenMouseEvents.allowMouseScroll(this).listeners.stream()
            .allMatch(l -> l.allowMouseScroll(this, mouseX, mouseY, 0, amount));
    }

    public void removed() {
        ScreenEvents.remove(this).listeners.forEach(l -> l.onRemove(this));
    }
}
