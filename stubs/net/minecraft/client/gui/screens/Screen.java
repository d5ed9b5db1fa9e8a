// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public int f_96543_;
    public int f_96544_;
    protected GuiGraphics.Font f_96547_;

    protected Screen(Component title) {
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = new GuiGraphics.Font();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape does not close the screen here, unlike Minecraft.
        return false;
    }

    public boolean m_7043_() {
        return true;
    }
}
