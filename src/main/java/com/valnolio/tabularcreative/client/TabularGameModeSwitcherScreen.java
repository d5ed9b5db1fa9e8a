/*
 * Standalone mode-picker screen that shows the four vanilla modes and then every registered custom
 * mode as icon slots in one centred row. The slot list and initial selection are built in m_7856_.
 * m_88315_ first runs the close check, which sends "gamemode <id>" for the highlighted slot and
 * closes the screen, and otherwise draws the row. Key 293 cycles the highlight, and a left click
 * on a slot picks it and switches at once. All of these share the slots list and the
 * currentlyHovered index.
 */
package com.valnolio.tabularcreative.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.valnolio.tabularcreative.api.CustomGameMode;
import com.valnolio.tabularcreative.api.CustomGameModeAPI;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

public class TabularGameModeSwitcherScreen extends Screen {
    private static class ModeSlot {
        public final GameType baseType;
        public final String id;
        public final Component name;
        public final String command;
        public final ItemStack icon;

        public ModeSlot(GameType baseType, String id, Component name, String command, ItemStack icon) {
            this.baseType = baseType;
            this.id = id;
            this.name = name;
            this.command = command;
            this.icon = icon;
        }
    }

    /**
     * Cleared and refilled on each m_7856_ call, so modes registered since the last call appear
     * the next time it runs.
     */
    private final List<ModeSlot> slots = new ArrayList<>();
    private int currentlyHovered;

    public TabularGameModeSwitcherScreen() {
        super(Component.m_237115_("debug.gamemodes.title"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        slots.clear();
        
        // built-ins
        slots.add(new ModeSlot(GameType.CREATIVE, "creative", Component.m_237115_("gameMode.creative"), "/gamemode creative", new ItemStack(Blocks.f_50440_)));
        slots.add(new ModeSlot(GameType.SURVIVAL, "survival", Component.m_237115_("gameMode.survival"), "/gamemode survival", new ItemStack(Items.f_42383_)));
        slots.add(new ModeSlot(GameType.ADVENTURE, "adventure", Component.m_237115_("gameMode.adventure"), "/gamemode adventure", new ItemStack(Items.f_42676_)));
        slots.add(new ModeSlot(GameType.SPECTATOR, "spectator", Component.m_237115_("gameMode.spectator"), "/gamemode spectator", new ItemStack(Items.f_42545_)));
        
        for (CustomGameMode mode : CustomGameModeAPI.getModes()) {
            slots.add(new ModeSlot(mode.getBaseType(), mode.getId(), mode.getName(), "/gamemode " + mode.getId(), mode.getIcon()));
        }

        // start hovered on the previous mode, or swap creative/survival
        GameType currentType = Minecraft.m_91087_().f_91072_.m_105295_();
        GameType targetType = Minecraft.m_91087_().f_91072_.m_105294_();
        // When the second query yields null, the target flips between creative and survival: a
        // current CREATIVE gives SURVIVAL, and any other current mode gives CREATIVE.
        if (targetType == null) {
            targetType = currentType == GameType.CREATIVE ? GameType.SURVIVAL : GameType.CREATIVE;
        }

        currentlyHovered = 0;
        // only built-in slots are considered for the initial selection
        for (int i = 0; i < slots.size(); i++) {
            ModeSlot slot = slots.get(i);
            // Only built-in ids qualify, so a custom mode sharing the target GameType is never
            // preselected; with no match the index stays 0, the creative slot.
            if (slot.baseType == targetType && (slot.id.equals("creative") || slot.id.equals("survival") || slot.id.equals("adventure") || slot.id.equals("spectator"))) {
                currentlyHovered = i;
                break;
            }
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (!checkToClose()) {
            guiGraphics.m_280168_().m_85836_();
            RenderSystem.enableBlend();
            
            // The same layout is recomputed in m_6375_ with the same constants; changing one
            // without the other makes clicks miss the drawn slots.
            int size = slots.size();
            int slotWidth = 30;
            // Slots are 30px wide with 5px gaps: five slots give 5*30 + 4*5 = 170, so on a
            // 400px-wide screen startX is 200 - 85 = 115.
            int totalWidth = size * slotWidth + (size - 1) * 5;
            int startX = f_96543_ / 2 - totalWidth / 2;
            int y = f_96544_ / 2 - 15;

            // Draw background box
            guiGraphics.m_280509_(startX - 5, y - 5, startX + totalWidth + 5, y + 35, 0x88000000);

            for (int i = 0; i < slots.size(); i++) {
                ModeSlot slot = slots.get(i);
                int sx = startX + i * (slotWidth + 5);
                
                if (currentlyHovered == i) {
                    guiGraphics.m_280509_(sx, y, sx + slotWidth, y + slotWidth, 0x55FFFFFF);
                    guiGraphics.m_280653_(f_96547_, slot.name, f_96543_ / 2, y - 20, 0xFFFFFF);
                }
                
                // An offset of 7 on each axis places the icon inside the 30px slot square.
                guiGraphics.m_280480_(slot.icon, sx + 7, y + 7);
            }

            RenderSystem.disableBlend();
            guiGraphics.m_280168_().m_85849_();
        }
    }

    private boolean checkToClose() {
        // When InputConstants.m_84830_ reports false for key 292 on the window handle, the
        // highlighted mode is applied and the screen closes, and the caller then skips drawing.
        if (!InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 292)) {
            switchToHovered();
            Minecraft.m_91087_().m_91152_(null); // Close
            return true;
        }
        return false;
    }

    private void switchToHovered() {
        if (currentlyHovered >= 0 && currentlyHovered < slots.size()) {
            ModeSlot slot = slots.get(currentlyHovered);
            // Sent without a leading slash; custom ids resolve because the command mixin registers
            // each one as a gamemode literal.
            Minecraft.m_91087_().m_91403_().m_246623_("gamemode " + slot.id);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int size = slots.size();
            int slotWidth = 30;
            int totalWidth = size * slotWidth + (size - 1) * 5;
            int startX = f_96543_ / 2 - totalWidth / 2;
            int y = f_96544_ / 2 - 15;
            
            for (int i = 0; i < slots.size(); i++) {
                int sx = startX + i * (slotWidth + 5);
                // The bounds are inclusive, but the 5px gaps keep neighbouring slots from both
                // matching one point.
                if (mouseX >= sx && mouseX <= sx + slotWidth && mouseY >= y && mouseY <= y + slotWidth) {
                    currentlyHovered = i;
                    switchToHovered();
                    Minecraft.m_91087_().m_91152_(null);
                    return true;
                }
            }
        }
        // Other buttons, and clicks outside every slot, go to the inherited handling.
        return super.m_6375_(mouseX, mouseY, button);
    }
    
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 293) { // F4
             // Wraps to the first slot: with five slots, index 4 becomes 0. After m_7856_ the list
             // always holds the four built-ins, so the modulus is never zero then.
             currentlyHovered = (currentlyHovered + 1) % slots.size();
             return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
    
    @Override
    public boolean m_7043_() {
        return false;
    }
}
