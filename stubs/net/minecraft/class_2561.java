package net.minecraft;

/** Stand-in for Minecraft's Text: only its plain string is read. */
public interface class_2561 {
    String getString();
}
