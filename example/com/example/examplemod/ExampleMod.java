/*
 * Registers two custom game modes with CustomGameModeAPI when the mod is constructed: builder,
 * whose base type is CREATIVE, and explorer, whose base type is ADVENTURE, each with a display
 * name and an icon stack.
 */
package com.example.examplemod;

import com.valnolio.tabularcreative.api.CustomGameMode;
import com.valnolio.tabularcreative.api.CustomGameModeAPI;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.common.Mod;

@Mod("examplemod")
public class ExampleMod {
    public ExampleMod() {
        // The first argument is the id typed after gamemode, as in "gamemode builder" in the
        // tests, and registering that id again replaces this mode.
        CustomGameModeAPI.register(new CustomGameMode("builder", Component.m_237113_("Builder"), new ItemStack(Blocks.f_50440_), GameType.CREATIVE));
        CustomGameModeAPI.register(new CustomGameMode("explorer", Component.m_237113_("Explorer"), new ItemStack(Items.f_42545_), GameType.ADVENTURE));
    }
}
