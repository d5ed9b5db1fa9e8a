/*
 * Adds a gamemode subcommand for each registered custom mode, gated by m_6761_(2) on the source
 * and optionally taking a target selector. For each player it stores the custom id, then applies
 * the mode's base GameType with isSettingCustomMode raised so MixinServerPlayer leaves that id
 * alone. It then sends a sync packet to that player's client and reports the change.
 */
package com.valnolio.tabularcreative.mixin;

import com.mojang.brigadier.CommandDispatcher;
import com.valnolio.tabularcreative.api.CustomGameMode;
import com.valnolio.tabularcreative.api.CustomGameModeAPI;
import com.valnolio.tabularcreative.api.ICustomGameMode;
import com.valnolio.tabularcreative.network.SyncCustomGameModePacket;
import com.valnolio.tabularcreative.network.TabularNetwork;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.GameModeCommand;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameModeCommand.class)
public class MixinGameModeCommand {
    /**
     * Runs at the tail of vanilla registration, so the existing gamemode node is already in the
     * dispatcher, and Brigadier merges these literal children into it.
     */
    @Inject(method = "register", at = @At("TAIL"))
    private static void onRegister(CommandDispatcher<CommandSourceStack> dispatcher, CallbackInfo ci) {
        // Only modes registered before commands are built get a literal; later registrations do
        // not appear until the commands are registered again.
        for (CustomGameMode mode : CustomGameModeAPI.getModes()) {
            dispatcher.register(
                Commands.m_82127_("gamemode")
                    .requires(cs -> cs.m_6761_(2))
                    .then(Commands.m_82127_(mode.getId())
                        .executes(ctx -> setCustomMode(ctx.getSource(), Collections.singleton(ctx.getSource().m_81375_()), mode))
                        .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                            .executes(ctx -> setCustomMode(ctx.getSource(), EntityArgument.m_91477_(ctx, "target"), mode))))
            );
        }
    }

    /**
     * Returns how many players were changed, which becomes the command result; an empty selection
     * yields 0.
     */
    private static int setCustomMode(CommandSourceStack source, Collection<ServerPlayer> players, CustomGameMode mode) {
        // Enable bypass
        CustomGameModeAPI.isSettingCustomMode = true;
        
        int count = 0;
        // The finally lowers the flag even if a step throws, so later vanilla mode changes go back
        // to clearing the custom id.
        try {
            for (ServerPlayer player : players) {
                // Set custom mode
                ((ICustomGameMode) player).tabular$setCustomGameMode(mode.getId());
                
                // Set base mode (this will trigger MixinServerPlayer but it will be bypassed)
                player.m_143403_(mode.getBaseType());
                
                // Sync to client
                TabularNetwork.INSTANCE.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new SyncCustomGameModePacket(mode.getId())
                );

                player.m_213846_(Component.m_237110_("gameMode.changed", mode.getName()));
                
                // Compares the source's entity with the target to choose between the self and
                // other feedback messages.
                if (source.m_81373_() != player) {
                     source.m_288197_(() -> Component.m_237110_("commands.gamemode.success.other", player.m_5446_(), mode.getName()), true);
                } else {
                     source.m_288197_(() -> Component.m_237110_("commands.gamemode.success.self", mode.getName()), true);
                }
                count++;
            }
        } finally {
            // Disable bypass
            CustomGameModeAPI.isSettingCustomMode = false;
        }

        return count;
    }
}
