/*
 * Adds a custom-mode id to every Player, with an empty string meaning no custom mode. The id is
 * saved and loaded in the player's save data under the key tabular$customMode.
 */
package com.valnolio.tabularcreative.mixin;

import com.valnolio.tabularcreative.api.ICustomGameMode;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public class MixinPlayer implements ICustomGameMode {
    @Unique
    private String tabular$customMode = "";

    @Override
    public String tabular$getCustomGameMode() {
        return tabular$customMode;
    }

    @Override
    public void tabular$setCustomGameMode(String mode) {
        // Null is stored as the empty string, so the setter never leaves the field null.
        this.tabular$customMode = mode == null ? "" : mode;
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void onRead(CompoundTag tag, CallbackInfo ci) {
        // Saves written without the key leave the field at its empty default.
        if (tag.m_128441_("tabular$customMode")) {
            tabular$customMode = tag.m_128461_("tabular$customMode");
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void onWrite(CompoundTag tag, CallbackInfo ci) {
        tag.m_128359_("tabular$customMode", tabular$customMode);
    }
}
