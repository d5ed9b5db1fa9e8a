// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameType;

public class Minecraft {
    private static Minecraft instance;
    public final MultiPlayerGameMode f_91072_ = new MultiPlayerGameMode();
    public final LocalPlayer f_91074_;
    public Screen f_91080_;
    private final Window window;
    private final ClientPacketListener connection;

    public Minecraft(MinecraftServer server, String playerName, int width, int height) {
        f_91074_ = new LocalPlayer(playerName);
        window = new Window(width, height);
        connection = new ClientPacketListener(server, playerName);
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    /**
     * Swaps in the screen without calling removed() on the old one, as Minecraft does.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.width(), window.height());
        }
    }

    public static class MultiPlayerGameMode {
        private GameType current = GameType.SURVIVAL;
        private GameType previous;

        public GameType m_105295_() {
            return current;
        }

        public GameType m_105294_() {
            return previous;
        }

        public void setLocalMode(GameType type) {
            previous = current;
            current = type;
        }
    }

    public record Window(int width, int height) {
        public long m_85439_() {
            // A fixed handle, where Minecraft's window returns its GLFW handle.
            return 1L;
        }
    }

    public record ClientPacketListener(MinecraftServer server, String playerName) {
        public void m_246623_(String command) {
            // Runs the command on the server at once instead of sending a packet.
            server.run(playerName, command);
        }
    }
}
