/*
 * Draws no slots, items or player model, unlike Minecraft's.
 */
package net.minecraft;

/** Stand-in for Minecraft's InventoryScreen: a placeholder 176x166 background, centred. */
public class class_490 extends class_437 {
    private final class_1703 handler;

    public class_490(class_1657 player) {
        handler = player.field_7498;
    }

    public class_1703 method_17577() {
        return handler;
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY) {
        context.method_25294(0, 0, field_22789, field_22790, 0xFF202020);
        int x = (field_22789 - 176) / 2;
        int y = (field_22790 - 166) / 2;
        context.method_25294(x, y, x + 176, y + 166, 0xFFC6C6C6);
        super.render(context, mouseX, mouseY);
    }
}
