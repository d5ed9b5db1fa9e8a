// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.item.ItemStack;

public class Blocks {
    public static final ItemStack.ItemLike f_50440_ = new ItemStack.ItemLike("grass_block");
}
