/*
 * Keeps the custom id tied to vanilla mode changes. A setGameMode call made outside the command
 * mixin's flagged window clears the id and tells that player's client, and restoreFrom carries the
 * id over to the replacement player entity.
 */
package com.valnolio.tabularcreative.mixin;

import com.valnolio.tabularcreative.api.CustomGameModeAPI;
import com.valnolio.tabularcreative.api.ICustomGameMode;
import com.valnolio.tabularcreative.network.SyncCustomGameModePacket;
import com.valnolio.tabularcreative.network.TabularNetwork;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;
import net.minecraftforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public class MixinServerPlayer {

    @Inject(method = "setGameMode", at = @At("HEAD"))
    private void onSetGameMode(GameType gameType, CallbackInfoReturnable<Boolean> cir) {
        // The flag is raised only inside MixinGameModeCommand.setCustomMode, so any other call
        // here drops the custom mode, even when it keeps the same GameType.
        if (!CustomGameModeAPI.isSettingCustomMode) {
            ServerPlayer player = (ServerPlayer) (Object) this;
            ((ICustomGameMode) player).tabular$setCustomGameMode("");
            
            TabularNetwork.INSTANCE.send(
                PacketDistributor.PLAYER.with(() -> player),
                new SyncCustomGameModePacket("")
            );
        }
    }

    /**
     * Copies the id whatever keepEverything is, so it carries over however restoreFrom is called.
     */
    @Inject(method = "restoreFrom", at = @At("TAIL"))
    private void onRestore(ServerPlayer that, boolean keepEverything, CallbackInfo ci) {
        // Copy our custom mode when the player respawns/travels to new entity
        String mode = ((ICustomGameMode) that).tabular$getCustomGameMode();
        ((ICustomGameMode) this).tabular$setCustomGameMode(mode);
    }
}
