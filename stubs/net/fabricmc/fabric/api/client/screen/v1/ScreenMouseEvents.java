/*
 * Only after-click and allow-scroll exist here; Fabric API also has before and after variants.
 */
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

/** Stand-in for Fabric API's ScreenMouseEvents. */
public final class ScreenMouseEvents {
    public static Event<AfterMouseClick> afterMouseClick(class_437 screen) {
        return Event.of(screen, "afterMouseClick");
    }

    public static Event<AllowMouseScroll> allowMouseScroll(class_437 screen) {
        return Event.of(screen, "allowMouseScroll");
    }

    public interface AfterMouseClick {
        void afterMouseClick(class_437 screen, double mouseX, double mouseY, int button);
    }

    public interface AllowMouseScroll {
        boolean allowMouseScroll(class_437 screen, double mouseX, double mouseY, double horizontalAmount, double verticalAmount);
    }
}
