/*
 * Adds nothing beyond class_1657.
 */
package net.minecraft;

/** Stand-in for Minecraft's ClientPlayerEntity. */
public class class_746 extends class_1657 {
    public class_746(class_1661 inventory, class_1703 handler) {
        super(inventory, handler);
    }
}
