/*
 * Declares the mod's one SimpleChannel, tabularcreative:main, and binds SyncCustomGameModePacket
 * to it; register must run before that message is sent or received.
 */
package com.valnolio.tabularcreative.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class TabularNetwork {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("tabularcreative", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    public static void register() {
        INSTANCE.registerMessage(0, SyncCustomGameModePacket.class, SyncCustomGameModePacket::encode, SyncCustomGameModePacket::decode, SyncCustomGameModePacket::handle);
    }
}
