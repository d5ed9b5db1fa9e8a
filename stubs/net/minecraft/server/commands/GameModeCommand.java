// Stand-in for Minecraft's GameModeCommand.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

public class GameModeCommand {
    public static void m_137729_(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> gamemode = Commands.m_82127_("gamemode").requires(source -> source.m_6761_(2));
        for (GameType type : GameType.values()) {
            gamemode.then(Commands.m_82127_(type.name().toLowerCase(Locale.ROOT))
                .executes(context -> setMode(context.getSource(), List.of(context.getSource().m_81375_()), type))
                .then(Commands.m_82129_("target", EntityArgument.m_91470_())
                    .executes(context -> setMode(context.getSource(), EntityArgument.m_91477_(context, "target"), type))));
        }
        dispatcher.register(gamemode);
    }

    private static int setMode(CommandSourceStack source, Collection<ServerPlayer> players, GameType type) {
        Component mode = Component.m_237115_("gameMode." + type.name().toLowerCase(Locale.ROOT));
        int changed = 0;
        for (ServerPlayer player : players) {
            if (!player.m_143403_(type)) {
                continue;
            }
            if (source.m_81373_() == player) {
                source.m_288197_(() -> Component.m_237110_("commands.gamemode.success.self", mode), true);
            } else {
                // Minecraft sends this only while the sendCommandFeedback game rule is on; the
                // stub always sends it.
                player.m_213846_(Component.m_237110_("gameMode.changed", mode));
                source.m_288197_(() -> Component.m_237110_("commands.gamemode.success.other", player.m_5446_(), mode), true);
            }
            changed++;
        }
        return changed;
    }
}
