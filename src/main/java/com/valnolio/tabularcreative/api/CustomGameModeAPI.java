/*
 * Static, process-wide registry of custom modes keyed by id, plus a flag shared between the
 * command mixin and MixinServerPlayer.
 */
package com.valnolio.tabularcreative.api;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CustomGameModeAPI {
    private static final Map<String, CustomGameMode> MODES = new HashMap<>();
    public static boolean isSettingCustomMode = false;

    public static void register(CustomGameMode mode) {
        // Registering a second mode with an id already present replaces the earlier one.
        MODES.put(mode.getId(), mode);
    }

    public static CustomGameMode getMode(String id) {
        return MODES.get(id);
    }

    public static Collection<CustomGameMode> getModes() {
        return MODES.values();
    }
}
