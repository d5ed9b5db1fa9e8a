// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final ItemStack.ItemLike f_42383_ = new ItemStack.ItemLike("iron_sword");
    public static final ItemStack.ItemLike f_42676_ = new ItemStack.ItemLike("map");
    public static final ItemStack.ItemLike f_42545_ = new ItemStack.ItemLike("ender_eye");
}
