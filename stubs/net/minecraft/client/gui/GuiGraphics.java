// Stand-in for Minecraft's GuiGraphics, in place of the renderer: prints each draw call as one line.
package net.minecraft.client.gui;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        draw("fill", x1, y1, x2, y2, Integer.toHexString(color));
    }

    public void m_280653_(Font font, Component text, int centreX, int y, int color) {
        // Font and color are ignored.
        draw("text", text, centreX, y);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        draw("item", stack, x, y);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Texture size is left out of the printed line.
        draw("blit", texture, x, y, u, v, width, height);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    private static void draw(Object... call) {
        System.out.println(Arrays.stream(call).map(String::valueOf).collect(Collectors.joining(" ")));
    }

    public static class Font {
    }

    public static class PoseStack {
        public void m_85836_() {
            draw("push");
        }

        public void m_85849_() {
            draw("pop");
        }
    }
}
