// Stand-in for Minecraft's Player: a named player with save data and chat.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public abstract class Player {
    public final String name;
    public final List<String> chat = new ArrayList<>();

    protected Player(String name) {
        this.name = name;
    }

    public void m_7378_(CompoundTag tag) {
    }

    public void m_7380_(CompoundTag tag) {
    }

    public Component m_5446_() {
        return Component.m_237113_(name);
    }

    public void m_213846_(Component message) {
        // Recorded and printed here; Minecraft's server player sends it to the client instead.
        chat.add(message.toString());
        System.out.println(name + " < " + message);
    }
}
