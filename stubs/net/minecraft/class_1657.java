package net.minecraft;

/** Stand-in for Minecraft's PlayerEntity: an inventory, its screen handler and a name. */
public class class_1657 {
    private final class_1661 inventory;
    public final class_1703 field_7498;

    public class_1657(class_1661 inventory, class_1703 handler) {
        this.inventory = inventory;
        this.field_7498 = handler;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_2561 method_5477() {
        return () -> "Player";
    }
}
