package net.minecraft;

/** Stand-in for Minecraft's ClientWorld: the mod only checks that there is one. */
public class class_638 {
}
