/*
 * Network message that carries one custom game mode id to a client: encode writes the string,
 * decode reads it back, and handle sets it on the client's own player.
 */
package com.valnolio.tabularcreative.network;

import com.valnolio.tabularcreative.api.ICustomGameMode;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncCustomGameModePacket {
    private final String mode;

    public SyncCustomGameModePacket(String mode) {
        this.mode = mode;
    }

    public static void encode(SyncCustomGameModePacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.mode);
    }

    public static SyncCustomGameModePacket decode(FriendlyByteBuf buf) {
        return new SyncCustomGameModePacket(buf.m_130277_());
    }

    public static void handle(SyncCustomGameModePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork defers the change to the main thread, and the cast needs the client's player
        // to implement ICustomGameMode.
        ctx.get().enqueueWork(() -> ((ICustomGameMode) Minecraft.m_91087_().f_91074_).tabular$setCustomGameMode(msg.mode));
        ctx.get().setPacketHandled(true);
    }
}
