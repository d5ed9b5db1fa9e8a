// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final Set<Integer> KEYS_DOWN = new HashSet<>();

    /**
     * Ignores the window and reads KEYS_DOWN, unlike Minecraft, which asks GLFW.
     */
    public static boolean m_84830_(long window, int key) {
        return KEYS_DOWN.contains(key);
    }
}
