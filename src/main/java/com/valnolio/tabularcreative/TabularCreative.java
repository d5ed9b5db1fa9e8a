/*
 * Mod entry point; constructing it registers the sync message on TabularNetwork's channel.
 */
package com.valnolio.tabularcreative;

import com.valnolio.tabularcreative.network.TabularNetwork;

import net.minecraftforge.fml.common.Mod;

@Mod("tabularcreative")
public class TabularCreative {
    public TabularCreative() {
        TabularNetwork.register();
    }
}
