/*
 * Takes over the vanilla game mode switcher screen so it can list custom modes. After vanilla init
 * it rebuilds its own slot list and initial selection. The render injection cancels vanilla
 * drawing and instead runs the close check, tracks the mouse and draws a background stretched to
 * the slot count. F4 cycles the selection, a left click picks a slot at once, and the close check
 * sends "gamemode <id>" for the selected slot.
 */
package com.valnolio.tabularcreative.mixin;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.valnolio.tabularcreative.api.CustomGameMode;
import com.valnolio.tabularcreative.api.CustomGameModeAPI;
import com.valnolio.tabularcreative.client.TabularModeSlot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.debug.GameModeSwitcherScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameModeSwitcherScreen.class)
public abstract class MixinGameModeSwitcherScreen extends Screen {
    
    /**
     * Vanilla switcher texture; every UV below assumes the 128x128 size passed to each draw call.
     */
    @Unique
    private static final ResourceLocation tabular$GAMEMODE_SWITCHER_LOCATION = new ResourceLocation("textures/gui/container/gamemode_switcher.png");
    @Unique
    private final List<TabularModeSlot> tabular$slots = new ArrayList<>();
    @Unique
    private int tabular$currentlyHovered = 0;
    /**
     * Mouse position recorded on the first drawn frame. Hover changes the selection only after the
     * pointer leaves this spot, so a cursor resting on a slot at open does not override the
     * initial pick.
     */
    @Unique
    private int tabular$firstMouseX;
    @Unique
    private int tabular$firstMouseY;
    @Unique
    private boolean tabular$setFirstMousePos;

    // Required constructor for Mixin
    protected MixinGameModeSwitcherScreen(Component title) {
        super(title);
    }

    /**
     * Runs after vanilla init and rebuilds the list each time, so custom modes registered since
     * the last opening appear.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void onInit(CallbackInfo ci) {
        tabular$slots.clear();
        
        // built-ins
        tabular$slots.add(new TabularModeSlot(GameType.CREATIVE, "creative", Component.m_237115_("gameMode.creative"), new ItemStack(Blocks.f_50440_)));
        tabular$slots.add(new TabularModeSlot(GameType.SURVIVAL, "survival", Component.m_237115_("gameMode.survival"), new ItemStack(Items.f_42383_)));
        tabular$slots.add(new TabularModeSlot(GameType.ADVENTURE, "adventure", Component.m_237115_("gameMode.adventure"), new ItemStack(Items.f_42676_)));
        tabular$slots.add(new TabularModeSlot(GameType.SPECTATOR, "spectator", Component.m_237115_("gameMode.spectator"), new ItemStack(Items.f_42545_)));
        
        for (CustomGameMode mode : CustomGameModeAPI.getModes()) {
            tabular$slots.add(new TabularModeSlot(mode.getBaseType(), mode.getId(), mode.getName(), mode.getIcon()));
        }

        // start hovered on the previous mode, or swap creative/survival
        GameType currentType = Minecraft.m_91087_().f_91072_.m_105295_();
        GameType targetType = Minecraft.m_91087_().f_91072_.m_105294_();
        if (targetType == null) {
            targetType = currentType == GameType.CREATIVE ? GameType.SURVIVAL : GameType.CREATIVE;
        }

        tabular$currentlyHovered = 0;
        // Only built-in ids can be preselected; if none matches, index 0, the creative slot, stays
        // selected.
        for (int i = 0; i < tabular$slots.size(); i++) {
            TabularModeSlot slot = tabular$slots.get(i);
            if (slot.baseType == targetType && (slot.id.equals("creative") || slot.id.equals("survival") || slot.id.equals("adventure") || slot.id.equals("spectator"))) {
                tabular$currentlyHovered = i;
                break;
            }
        }
    }

    /**
     * A HEAD injection whose callback is always cancelled at the end, so the vanilla drawing never
     * runs, even on the frame where the screen closes.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void onRender(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        if (!tabular$checkToClose()) {
            guiGraphics.m_280168_().m_85836_();
            RenderSystem.enableBlend();
            
            int size = tabular$slots.size();
            int slotWidth = 26;
            int spacing = 5;
            // Six slots give 6*26 + 5*5 = 181px; integer division puts startX at width/2 - 90.
            int totalWidth = size * slotWidth + (size - 1) * spacing;
            int startX = f_96543_ / 2 - totalWidth / 2;
            // These constants are repeated in m_6375_ and must stay in step with it, or clicks
            // land on different slots than the ones drawn.
            int y = f_96544_ / 2 - 31;
            
            // Background, sized to the number of slots
            int bgY = y - 27;
            // The background spans 75px starting 27px above the slot row, so the name drawn 20px
            // above a slot sits inside it.
            int bgH = 75;

            // Left cap
            guiGraphics.m_280163_(tabular$GAMEMODE_SWITCHER_LOCATION, startX - 10, bgY, 0.0F, 0.0F, 10, bgH, 128, 128);
            // Middle part, tiled in chunks of at most 50px
            for (int w = 0; w < totalWidth; w += 50) {
                // Middle texture columns from u=10 are tiled in pieces of at most 50px: a 181px
                // row takes 50, 50, 50 and 31.
                int step = Math.min(50, totalWidth - w);
                guiGraphics.m_280163_(tabular$GAMEMODE_SWITCHER_LOCATION, startX + w, bgY, 10.0F, 0.0F, step, bgH, 128, 128);
            }
            // Right cap
            guiGraphics.m_280163_(tabular$GAMEMODE_SWITCHER_LOCATION, startX + totalWidth, bgY, 115.0F, 0.0F, 10, bgH, 128, 128);


            // Mouse tracking
            if (!this.tabular$setFirstMousePos) {
                this.tabular$firstMouseX = mouseX;
                this.tabular$firstMouseY = mouseY;
                this.tabular$setFirstMousePos = true;
            }
            
            // Compared with the baseline, not the previous frame, so returning the pointer to
            // exactly that spot counts as unmoved.
            boolean mouseMoved = this.tabular$firstMouseX != mouseX || this.tabular$firstMouseY != mouseY;

            for(int idx = 0; idx < size; ++idx) {
               TabularModeSlot slot = this.tabular$slots.get(idx);
               int sx = startX + idx * (slotWidth + spacing);
               boolean isHovered = mouseX >= sx && mouseX <= sx + slotWidth && mouseY >= y && mouseY <= y + slotWidth;
               
               if (mouseMoved && isHovered) {
                  this.tabular$currentlyHovered = idx;
               }
               
               // Slot background, with highlight when selected
               guiGraphics.m_280163_(tabular$GAMEMODE_SWITCHER_LOCATION, sx, y, 0.0F, 75.0F, 26, 26, 128, 128);
               // The selected slot gets the second 26x26 frame (u=26, v=75) drawn over the plain
               // one, plus its name centred 20px above the row.
               if (this.tabular$currentlyHovered == idx) {
                  guiGraphics.m_280163_(tabular$GAMEMODE_SWITCHER_LOCATION, sx, y, 26.0F, 75.0F, 26, 26, 128, 128);
                  guiGraphics.m_280653_(this.f_96547_, slot.name, this.f_96543_ / 2, y - 20, 16777215);
               }
               
               // A 16px item icon offset by 5 sits centred in the 26px slot: (26 - 16) / 2 = 5.
               guiGraphics.m_280480_(slot.icon, sx + 5, y + 5);
            }
            
            // Help text
            Component selectKey = Component.m_237110_("debug.gamemodes.select_next", Component.m_237115_("debug.gamemodes.press_f4").m_130940_(ChatFormatting.AQUA));
            guiGraphics.m_280653_(this.f_96547_, selectKey, this.f_96543_ / 2, (this.f_96544_ / 2 + 5), 16777215);

            RenderSystem.disableBlend();
            guiGraphics.m_280168_().m_85849_();
        }
        ci.cancel();
    }
    
    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void onKeyPressed(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // Setting a return value cancels vanilla key handling for this key only; all other keys
        // still reach the vanilla method.
        if (keyCode == 293) { // F4
             // Clearing the flag lets the next frame record the pointer again, so a cursor sitting
             // on a slot cannot immediately undo the keyboard choice.
             this.tabular$setFirstMousePos = false;
             // Wraps past the last slot to 0; after init the list holds at least the four
             // built-ins.
             this.tabular$currentlyHovered = (this.tabular$currentlyHovered + 1) % this.tabular$slots.size();
             cir.setReturnValue(true);
        }
    }
    
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int size = tabular$slots.size();
            int slotWidth = 26;
            int spacing = 5;
            int totalWidth = size * slotWidth + (size - 1) * spacing;
            int startX = f_96543_ / 2 - totalWidth / 2;
            int y = f_96544_ / 2 - 31;
            
            for (int idx = 0; idx < size; idx++) {
                int sx = startX + idx * (slotWidth + spacing);
                // A hit selects the slot, sends its command and closes at once, without waiting
                // for the close check.
                if (mouseX >= sx && mouseX <= sx + slotWidth && mouseY >= y && mouseY <= y + slotWidth) {
                    tabular$currentlyHovered = idx;
                    tabular$switchToHovered();
                    Minecraft.m_91087_().m_91152_(null);
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Unique
    private boolean tabular$checkToClose() {
        // When InputConstants.m_84830_ reports false for key 292 on the window handle, the
        // selected mode is applied and the screen closed.
        if (!InputConstants.m_84830_(Minecraft.m_91087_().m_91268_().m_85439_(), 292)) {
            tabular$switchToHovered();
            Minecraft.m_91087_().m_91152_(null); // Close
            return true;
        }
        return false;
    }

    @Unique
    private void tabular$switchToHovered() {
        if (this.tabular$currentlyHovered >= 0 && this.tabular$currentlyHovered < this.tabular$slots.size()) {
            TabularModeSlot slot = this.tabular$slots.get(this.tabular$currentlyHovered);
            // Sent without a leading slash; custom ids resolve through the literals that
            // MixinGameModeCommand registers.
            Minecraft.m_91087_().m_91403_().m_246623_("gamemode " + slot.id);
        }
    }
}
