package net.fabricmc.fabric.api.datagen.v1;

/** Stand-in for Fabric API's FabricDataGenerator: packs are only added through it, so a plain one is enough. */
public class FabricDataGenerator {
}
