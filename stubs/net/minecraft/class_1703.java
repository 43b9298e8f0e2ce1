package net.minecraft;

/** Stand-in for Minecraft's ScreenHandler of a player: holds the cursor stack. */
public class class_1703 {
    private class_1799 cursor = class_1799.field_8037;

    public class_1799 method_34255() {
        return cursor;
    }

    public void method_34254(class_1799 stack) {
        cursor = stack;
    }

    /** Syncs the inventory to the client: here the client and the server player share one, so nothing is sent. */
    public void method_34252() {
    }
}
