package net.minecraft;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Minecraft's PlayerInventory: 41 slots, 0-8 hotbar, 9-35 main, 36-39 armour, 40 offhand. */
public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];
    /** The offhand: one stack, the same as slot 40. */
    public final List<class_1799> field_7544 = Arrays.asList(stacks).subList(40, 41);

    public class_1661() {
        Arrays.fill(stacks, class_1799.field_8037);
    }

    public int method_5439() {
        return stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }
}
