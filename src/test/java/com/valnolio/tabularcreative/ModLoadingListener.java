package com.valnolio.tabularcreative;

import java.util.List;

import net.minecraftforge.fml.loading.FMLLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Loads the mods as the start does and leaves its loader as the thread's, so JUnit loads the tests through it.
 */
public class ModLoadingListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            FMLLoader.load(List.of("tabularcreative.mixins.json"), List.of("com.valnolio.tabularcreative.TabularCreative", "com.example.examplemod.ExampleMod"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
