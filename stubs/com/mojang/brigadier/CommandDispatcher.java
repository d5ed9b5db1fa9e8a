// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** A word matches a literal, else an argument parses it. */
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = node.children.get(word);
            // A literal whose requirement fails falls back to argument children here, while
            // Brigadier offers only the matching literal and fails.
            if (!(next instanceof LiteralArgumentBuilder) || !next.requirement.test(source)) {
                next = node.children.values().stream()
                    .filter(child -> child instanceof RequiredArgumentBuilder && child.requirement.test(source))
                    .findFirst().orElseThrow(() -> new CommandSyntaxException("command.unknown.command"));
                arguments.put(next.name, ((RequiredArgumentBuilder<S, ?>) next).type.parse(word));
            }
            node = next;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("command.unknown.command");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
