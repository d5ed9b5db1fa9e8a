/*
 * Holds one custom game mode in final fields: its id, which CustomGameModeAPI uses as the registry
 * key and the command mixin uses as the gamemode subcommand literal, plus its display name, icon
 * and the base GameType applied to players.
 */
package com.valnolio.tabularcreative.api;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

public class CustomGameMode {
    private final String id;
    private final Component name;
    private final ItemStack icon;
    private final GameType baseType;

    public CustomGameMode(String id, Component name, ItemStack icon, GameType baseType) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.baseType = baseType;
    }

    public String getId() {
        return id;
    }

    public Component getName() {
        return name;
    }

    public ItemStack getIcon() {
        return icon;
    }

    public GameType getBaseType() {
        return baseType;
    }
}
