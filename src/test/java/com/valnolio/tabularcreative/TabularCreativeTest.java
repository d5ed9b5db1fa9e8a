/*
 * Exercises the mod through a server holding Dev (permission 4) and Guest (permission 0) and a
 * client playing as Dev. Each test drives gamemode commands, packets or switcher screens, then
 * checks custom ids, game types, chat lines and the open screen. Ids are read through
 * ICustomGameMode, where "" means no custom mode. F3 is held in a static key set, so
 * openWithF3Held and releaseF3 must be used as a pair.
 */
package com.valnolio.tabularcreative;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.valnolio.tabularcreative.api.CustomGameMode;
import com.valnolio.tabularcreative.api.CustomGameModeAPI;
import com.valnolio.tabularcreative.api.ICustomGameMode;
import com.valnolio.tabularcreative.client.TabularGameModeSwitcherScreen;
import com.valnolio.tabularcreative.network.SyncCustomGameModePacket;
import com.valnolio.tabularcreative.network.TabularNetwork;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.debug.GameModeSwitcherScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

/** With the example mod's builder (creative) and explorer (adventure), as in the start. */
class TabularCreativeTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer dev = new ServerPlayer(server, "Dev", 4);
    private final ServerPlayer guest = new ServerPlayer(server, "Guest", 0);
    /**
     * Constructing Minecraft also sets its static instance, which SyncCustomGameModePacket.handle
     * reads, so messages land on this test's client.
     */
    private final Minecraft client = new Minecraft(server, "Dev", 320, 240);

    TabularCreativeTest() {
        // Players are found by name, so both must be listed for commands to run as them or target
        // them.
        server.players.addAll(List.of(dev, guest));
    }

    /**
     * Goes straight to the dispatcher, so a failed command throws here instead of being sent to
     * chat as MinecraftServer.run does; returns the command's own result.
     */
    private int run(ServerPlayer player, String command) throws CommandSyntaxException {
        return server.m_129892_().m_82094_().execute(command, player.m_20203_());
    }

    private static String id(Player player) {
        return ((ICustomGameMode) player).tabular$getCustomGameMode();
    }

    private Screen openWithF3Held(Screen screen) {
        // 292 is F3, because Main's key maps Fn to 289 + n; the set is static, so F3 stays down
        // until releaseF3.
        InputConstants.KEYS_DOWN.add(292);
        client.m_91152_(screen);
        return screen;
    }

    private static void frame(Screen screen, int mouseX, int mouseY) {
        // Hover reaches the screen only through a rendered frame at the given mouse position.
        screen.m_88315_(new GuiGraphics(), mouseX, mouseY, 0);
    }

    private static void releaseF3(Screen screen) {
        // F3 goes up first, then a frame at (0, 0) lets the open switcher apply its selection.
        InputConstants.KEYS_DOWN.remove(292);
        frame(screen, 0, 0);
    }

    @Test
    void registeringAnIdAgainReplacesTheMode() {
        CustomGameMode builder = CustomGameModeAPI.getMode("builder");
        CustomGameMode replacement = new CustomGameMode("builder", builder.getName(), builder.getIcon(), builder.getBaseType());
        CustomGameModeAPI.register(replacement);
        assertSame(replacement, CustomGameModeAPI.getMode("builder"));
        // The count stays 2, the example mod's builder and explorer, because builder was replaced
        // rather than added.
        assertEquals(2, CustomGameModeAPI.getModes().size());
    }

    @Test
    void customModeForOneself() throws Exception {
        assertEquals(1, run(dev, "gamemode builder"));
        assertEquals("builder", id(dev));
        assertEquals(GameType.CREATIVE, dev.gameMode);
        assertEquals("builder", id(client.f_91074_));
        // Dev first gets the changed notice as the player, then the success line as the command's
        // source; each prints as key[args].
        assertEquals(List.of("gameMode.changed[Builder]", "commands.gamemode.success.self[Builder]"), dev.chat);
    }

    @Test
    void customModeForTargets() throws Exception {
        assertEquals(1, run(dev, "gamemode explorer Guest"));
        assertEquals("explorer", id(guest));
        assertEquals(List.of("gameMode.changed[Explorer]"), guest.chat);
        // The target gets only the notice, while the success line naming target and mode goes to
        // the source.
        assertEquals(List.of("commands.gamemode.success.other[Guest, Explorer]"), dev.chat);
    }

    @Test
    void permissionZeroIsRefused() {
        // Guest's level 0 fails the permission check, so the dispatcher finds no node for the word
        // and throws.
        assertThrows(CommandSyntaxException.class, () -> run(guest, "gamemode builder"));
        assertEquals("", id(guest));
        assertEquals(GameType.SURVIVAL, guest.gameMode);
    }

    @Test
    void vanillaChangeClearsTheIdOnServerAndClient() throws Exception {
        run(dev, "gamemode builder");
        // A vanilla mode set afterwards must clear the custom id on both server and client.
        run(dev, "gamemode survival");
        assertEquals("", id(dev));
        assertEquals("", id(client.f_91074_));
    }

    @Test
    void idIsSavedAndLoadedAndDataWithoutItKeepsNone() throws Exception {
        run(dev, "gamemode builder");
        CompoundTag tag = new CompoundTag();
        dev.m_7380_(tag);
        ServerPlayer loaded = new ServerPlayer(server, "Dev", 4);
        loaded.m_7378_(tag);
        assertEquals("builder", id(loaded));
        // Data without the id must load as no custom mode.
        guest.m_7378_(new CompoundTag());
        assertEquals("", id(guest));
    }

    @Test
    void restoreFromCarriesTheId() throws Exception {
        run(dev, "gamemode builder");
        ServerPlayer respawned = new ServerPlayer(server, "Dev", 4);
        // The id must carry over to the new player when it copies from the old one with false as
        // the second argument.
        respawned.m_9015_(dev, false);
        assertEquals("builder", id(respawned));
    }

    @Test
    void packetSetsTheClientsOwnPlayer() {
        // Sending to Dev must reach the client, whose player is Dev.
        TabularNetwork.INSTANCE.send(PacketDistributor.PLAYER.with(() -> dev), new SyncCustomGameModePacket("explorer"));
        assertEquals("explorer", id(client.f_91074_));
    }

    @Test
    void switcherStartsOnThePreviousModeF4WrapsPastTheLastOfSixSlotsAndLettingGoOfF3Applies() throws Exception {
        run(dev, "gamemode creative");
        Screen screen = openWithF3Held(new GameModeSwitcherScreen());
        for (int i = 0; i < 7; i++) {
            // 293 is F4. Seven presses over six slots is one full cycle plus one step, so the
            // selection ends one slot past where it started.
            screen.m_7933_(293, 0, 0);
        }
        releaseF3(screen);
        assertEquals(GameType.ADVENTURE, dev.gameMode);
        // Applying the mode also closes the switcher, leaving no screen open.
        assertNull(client.f_91080_);
    }

    @Test
    void switcherMouseTakesTheHoverOnlyOnceItMoves() {
        Screen screen = openWithF3Held(new GameModeSwitcherScreen());
        // This first frame only records the mouse, so staying at 168, 95 keeps the starting choice
        // and creative applies.
        frame(screen, 168, 95);
        releaseF3(screen);
        assertEquals(GameType.CREATIVE, dev.gameMode);
        screen = openWithF3Held(new GameModeSwitcherScreen());
        frame(screen, 168, 95);
        // Moving to 137, 95 now counts as hover and selects adventure.
        frame(screen, 137, 95);
        releaseF3(screen);
        assertEquals(GameType.ADVENTURE, dev.gameMode);
    }

    @Test
    void switcherClickAppliesAtOnceAndOutsideEverySlotChangesNothing() {
        Screen screen = openWithF3Held(new GameModeSwitcherScreen());
        // A click outside every slot is ignored and the screen stays open.
        screen.m_6375_(5, 5, 0);
        assertSame(screen, client.f_91080_);
        screen.m_6375_(168, 95, 0);
        assertEquals(GameType.SPECTATOR, dev.gameMode);
        assertNull(client.f_91080_);
    }

    @Test
    void standaloneScreenAppliesTheClickedMode() {
        // Clicks the slot at 133, 110 on the mod's own switcher screen, which must apply adventure
        // and close it.
        openWithF3Held(new TabularGameModeSwitcherScreen()).m_6375_(133, 110, 0);
        assertEquals(GameType.ADVENTURE, dev.gameMode);
        assertNull(client.f_91080_);
    }
}
