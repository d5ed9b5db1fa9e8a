// Stand-in for Minecraft's EntityArgument: a player online, by name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91470_() {
        return new EntityArgument();
    }

    @Override
    public String parse(String word) {
        // Keeps the word as a plain name; selectors such as @a are not parsed.
        return word;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_().f_8924_.player(context.getArgument(name, String.class));
        if (player == null) {
            throw new CommandSyntaxException("argument.entity.notfound.player");
        }
        return List.of(player);
    }
}
