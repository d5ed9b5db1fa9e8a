// Stand-in for Minecraft's client start: loads the mods (--mixin <config>, --mod <class>), starts the server with
// Dev (operator) and Guest (permission 0) and a client playing as Dev, then reads the typed lines of the README.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.debug.GameModeSwitcherScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.loading.FMLLoader;

public class Main {
    public static void main(String[] args) throws Exception {
        List<String> mixinConfigs = new ArrayList<>();
        List<String> modClasses = new ArrayList<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            (args[i].equals("--mixin") ? mixinConfigs : modClasses).add(args[i + 1]);
        }
        ClassLoader loader = FMLLoader.load(mixinConfigs, modClasses);
        // Calls run through the loader FMLLoader.load returns, so the game uses that loader's
        // classes; Minecraft's own start takes no such arguments.
        Class.forName(Main.class.getName(), true, loader).getMethod("run").invoke(null);
    }

    public static void run() throws Exception {
        MinecraftServer server = new MinecraftServer();
        server.players.add(new ServerPlayer(server, "Dev", 4));
        server.players.add(new ServerPlayer(server, "Guest", 0));
        Minecraft client = new Minecraft(server, "Dev", 320, 240);
        Scanner input = new Scanner(System.in);
        int mouseX = 0;
        int mouseY = 0;
        while (input.hasNextLine()) {
            String line = input.nextLine();
            String[] words = line.split(" ");
            switch (words[0]) {
                case "press" -> {
                    InputConstants.KEYS_DOWN.add(key(words[1]));
                    if (client.f_91080_ != null) {
                        client.f_91080_.m_7933_(key(words[1]), 0, 0);
                    } else if (words[1].equals("F4") && InputConstants.KEYS_DOWN.contains(292)) {
                        client.m_91152_(new GameModeSwitcherScreen());
                    }
                }
                case "release" -> InputConstants.KEYS_DOWN.remove(key(words[1]));
                case "mouse", "click" -> {
                    mouseX = Integer.parseInt(words[1]);
                    mouseY = Integer.parseInt(words[2]);
                    if (words[0].equals("click") && client.f_91080_ != null) {
                        client.f_91080_.m_6375_(mouseX, mouseY, 0);
                    }
                }
                case "open" -> client.m_91152_((Screen) Class.forName(words[1]).getConstructor().newInstance());
                case "rejoin", "respawn" -> {
                    ServerPlayer dev = server.player("Dev");
                    ServerPlayer replacement = new ServerPlayer(server, "Dev", dev.permissionLevel);
                    if (words[0].equals("rejoin")) {
                        replacement.m_7378_(saved(dev));
                    } else {
                        replacement.m_9015_(dev, false);
                    }
                    server.players.set(server.players.indexOf(dev), replacement);
                }
                case "status" -> {
                    server.players.forEach(player -> System.out.println(player.name + ": " + saved(player)));
                    System.out.println("client's " + client.f_91074_.name + ": " + saved(client.f_91074_) + " current "
                        + client.f_91072_.m_105295_() + " previous " + client.f_91072_.m_105294_());
                }
                default -> {
                    int slash = line.indexOf('/');
                    // "Guest: /gamemode builder" gives slash 7 and runs as "Guest"; a line without
                    // "/" gives slash -1 and runs whole as Dev.
                    server.run(slash > 0 ? line.substring(0, slash - 2) : "Dev", line.substring(slash + 1));
                }
            }
            if (client.f_91080_ != null) {
                client.f_91080_.m_88315_(new GuiGraphics(), mouseX, mouseY, 0);
            }
        }
    }

    /** GLFW's code of F1 to F12. */
    private static int key(String name) {
        return 289 + Integer.parseInt(name.substring(1));
    }

    private static CompoundTag saved(Player player) {
        CompoundTag tag = new CompoundTag();
        player.m_7380_(tag);
        return tag;
    }
}
