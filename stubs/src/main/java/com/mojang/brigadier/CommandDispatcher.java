// Stand-in for brigadier's class (stubs/): registers command trees and runs a command line.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> roots = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        // In this stub a second tree with the same literal replaces the first; brigadier merges
        // the two into one node.
        roots.put(command.getLiteral(), command);
    }

    /** Runs a line of space-separated words, such as "trade bob". */
    public int execute(String input, S source) throws CommandSyntaxException {
        // Words are split at whitespace only; brigadier's reader also keeps quoted strings
        // together.
        String[] words = input.trim().split("\\s+");
        Map<String, Object> values = new HashMap<>();
        ArgumentBuilder<S, ?> node = roots.get(words[0]);
        for (int i = 1; node != null && i < words.length; i++)
            node = child(node.getArguments(), words[i], values);
        if (node == null || node.getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error");
        return node.getCommand().run(new CommandContext<>(source, values));
    }

    private ArgumentBuilder<S, ?> child(List<ArgumentBuilder<S, ?>> children, String word, Map<String, Object> values) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> child : children)
            if (child.accepts(word, values))
                return child;
        return null;
    }
}
