// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public record ItemStack(ItemLike item) {
    public record ItemLike(String id) {
    }

    @Override
    public String toString() {
        // Minecraft prints the count before the item; here it prints only the id.
        return item.id();
    }
}
