// Stand-in for Minecraft's MinecraftServer: the players online and the commands.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Commands commands = new Commands();

    public Commands m_129892_() {
        return commands;
    }

    public ServerPlayer player(String name) {
        return players.stream().filter(player -> player.name.equals(name)).findFirst().orElse(null);
    }

    /** A failure goes back to the player. */
    public void run(String name, String command) {
        ServerPlayer player = player(name);
        try {
            commands.m_82094_().execute(command, player.m_20203_());
        } catch (CommandSyntaxException e) {
            // Minecraft sends this to the source as a failure with the command's context; here it
            // is the bare message.
            player.m_213846_(Component.m_237113_(e.getMessage()));
        }
    }
}
