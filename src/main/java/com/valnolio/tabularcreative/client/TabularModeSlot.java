/*
 * Holder for one switcher entry: the base GameType, the id sent in the gamemode command, the
 * display name and the icon. MixinGameModeSwitcherScreen fills these from the built-ins and the
 * registered modes.
 */
package com.valnolio.tabularcreative.client;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class TabularModeSlot {
    public final GameType baseType;
    public final String id;
    public final Component name;
    public final ItemStack icon;

    public TabularModeSlot(GameType baseType, String id, Component name, ItemStack icon) {
        this.baseType = baseType;
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
