// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final int permissionLevel;
    public GameType gameMode = GameType.SURVIVAL;
    public GameType previousGameMode;

    public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
        super(name);
        this.f_8924_ = server;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasClient() {
        Minecraft client = Minecraft.m_91087_();
        return client != null && client.f_91074_.name.equals(name);
    }

    public boolean m_143403_(GameType type) {
        if (type == gameMode) {
            return false;
        }
        previousGameMode = gameMode;
        gameMode = type;
        // Minecraft sends the client a game event packet instead and updates the player's
        // abilities.
        if (hasClient()) {
            Minecraft.m_91087_().f_91072_.setLocalMode(type);
        }
        return true;
    }

    public void m_9015_(ServerPlayer that, boolean keepEverything) {
        gameMode = that.gameMode;
        previousGameMode = that.previousGameMode;
    }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("playerGameType")) {
            gameMode = GameType.valueOf(tag.m_128461_("playerGameType"));
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Minecraft saves the numeric id and the previous mode; here it saves the enum name.
        tag.m_128359_("playerGameType", gameMode.name());
    }
}
