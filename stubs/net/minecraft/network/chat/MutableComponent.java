// Stand-in for Minecraft's MutableComponent: printed as its style, key or text, and arguments.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String text, Object... args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting style) {
        // Replaces any earlier style instead of merging, unlike Minecraft.
        this.style = style;
        return this;
    }

    @Override
    public String toString() {
        return (style == null ? "" : style + ":") + text + (args.length == 0 ? "" : Arrays.toString(args));
    }
}
