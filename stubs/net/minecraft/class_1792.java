package net.minecraft;

/** Stand-in for Minecraft's Item: an item type with a display name. */
public class class_1792 {
    private final String name;

    public class_1792(String name) {
        this.name = name;
    }

    public class_2561 method_7848() {
        return () -> name;
    }
}
