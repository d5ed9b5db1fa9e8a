// Stand-in for Minecraft's F3+F4 GameModeSwitcherScreen.
package net.minecraft.client.gui.screens.debug;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class GameModeSwitcherScreen extends Screen {
    public GameModeSwitcherScreen() {
        super(Component.m_237115_("debug.gamemodes.title"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Unlike Minecraft's, this draws nothing and applies no mode on F3 release.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
