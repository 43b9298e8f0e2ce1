/*
 * Only the listed items exist, with no air, and each display name is its raw path rather than a
 * translated name.
 */
package net.minecraft;

/** Stand-in for Minecraft's Registries: the item registry, holding a fixed set of vanilla item ids. */
public class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();

    static {
        String paths = "stone granite diorite andesite deepslate cobblestone cobbled_deepslate dirt coarse_dirt grass_block"
            + " gravel sand red_sand sandstone clay_ball netherrack soul_sand basalt blackstone tuff calcite end_stone"
            + " oak_log spruce_log birch_log oak_planks spruce_planks birch_planks oak_sapling stick oak_leaves"
            + " coal charcoal raw_iron raw_copper raw_gold iron_ingot copper_ingot gold_ingot diamond emerald"
            + " lapis_lazuli redstone quartz amethyst_shard flint bone bone_meal string spider_eye rotten_flesh"
            + " gunpowder ender_pearl slime_ball leather feather egg arrow wheat_seeds wheat potato poisonous_potato"
            + " carrot beetroot beetroot_seeds apple bread melon_slice pumpkin kelp bamboo sugar_cane cactus"
            + " wooden_sword stone_sword iron_sword wooden_pickaxe stone_pickaxe iron_pickaxe torch ink_sac"
            + " glass_bottle bowl";
        for (String path : paths.split(" ")) {
            field_41178.register(class_2960.method_60656(path), new class_1792(path));
        }
    }
}
