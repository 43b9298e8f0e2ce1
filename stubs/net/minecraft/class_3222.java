/*
 * Adds nothing beyond class_1657.
 */
package net.minecraft;

/** Stand-in for Minecraft's ServerPlayerEntity. */
public class class_3222 extends class_1657 {
    public class_3222(class_1661 inventory, class_1703 handler) {
        super(inventory, handler);
    }
}
