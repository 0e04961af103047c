// Stand-in for Minecraft's client main: the example host. It starts the mod as Fabric does, then
// plays a script of world changes, key presses, ticks, HUD frames and config screen edits, while
// the other stand-ins print what the mod does.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import fi.dy.masa.litematica.data.DataManager;
import fi.dy.masa.litematica.schematic.placement.SchematicPlacement;
import fi.dy.masa.litematica.schematic.placement.SchematicPlacementManager;
import fi.dy.masa.litematica.world.SchematicWorldHandler;
import fi.dy.masa.malilib.config.IConfigBase;
import fi.dy.masa.malilib.config.gui.GuiModConfigs;
import fi.dy.masa.malilib.registry.Registry;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class Main {
    private static final Pattern STATE = Pattern.compile("([a-z_]+)(?:\\[(.*)])?");
    private static final boolean LITEMATICA =
            Main.class.getClassLoader().getResource("fi/dy/masa/litematica/world/SchematicWorldHandler.class") != null;

    /**
     * Arguments: [--gameDir DIR] SCRIPT. A line that cannot be read is reported with its number,
     * and the script goes on.
     */
    public static void main(String[] args) throws IOException {
        // Only --gameDir is read, and any other argument becomes the script path, with the last
        // one winning; Minecraft's client main reads many launch options and opens the game
        // window.
        Path gameDir = Path.of("");
        String script = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--gameDir") && i + 1 < args.length) {
                gameDir = Path.of(args[++i]);
            } else {
                script = args[i];
            }
        }
        if (script == null) {
            System.err.println("Usage: Main [--gameDir DIR] SCRIPT");
            System.exit(2);
        }
        List<String> lines = Files.readAllLines(Path.of(script));
        start(gameDir);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).replaceFirst("#.*", "").trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            try {
                run(line);
            } catch (RuntimeException e) {
                System.out.println("line " + (i + 1) + " cannot be read: " + e.getMessage());
            }
        }
    }

    /**
     * Joins a world, then creates and starts the "client" entrypoints of the mods on the class
     * path, as Fabric does.
     */
    public static void start(Path gameDir) {
        FabricLoader.getInstance().setGameDir(gameDir);
        // Here the world exists before the entrypoints run, whereas in Minecraft with Fabric the
        // client initializers run at startup, before any world is joined, while level and player
        // are still null.
        joinWorld();
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    /**
     * An empty world, an empty schematic world when Litematica is installed, and a player at 0 0 0
     * with an empty inventory.
     */
    public static void joinWorld() {
        Minecraft mc = Minecraft.getInstance();
        mc.level = new ClientLevel();
        mc.player = new LocalPlayer(new ClientPacketListener());
        mc.gameMode = new MultiPlayerGameMode(mc);
        mc.screen = null;
        if (LITEMATICA) SchematicWorldHandler.recreateSchematicWorld();
    }

    public static void run(String line) {
        String[] a = line.trim().split("\\s+");
        Minecraft mc = Minecraft.getInstance();
        switch (a[0]) {
            case "block" -> mc.level.setBlockAndUpdate(pos(a), state(a[4]));
            case "schematic" -> {
                if (!LITEMATICA) throw new IllegalArgumentException("Litematica is not installed");
                SchematicPlacementManager manager = DataManager.getSchematicPlacementManager();
                if (manager.getAllSchematicsPlacements().isEmpty()) {
                    manager.addSchematicPlacement(new SchematicPlacement());
                }
                SchematicWorldHandler.getSchematicWorld().setBlockAndUpdate(pos(a), state(a[4]));
            }
            case "player" -> mc.player.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            case "slot" -> {
                Item item = Item.byName(a[2]);
                if (item == null) throw new IllegalArgumentException("no item " + a[2]);
                mc.player.getInventory().setItem(Integer.parseInt(a[1]), new ItemStack(item, Integer.parseInt(a[3])));
            }
            case "select" -> mc.player.getInventory().setSelectedSlot(Integer.parseInt(a[1]));
            case "press" -> key(a[1]).click();
            case "tick" -> {
                // 50 ms a tick, as in the game: the tick's work, then the rest of the 50 ms waited out
                for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                    long end = System.nanoTime() + 50_000_000L;
                    // Only the end-of-tick event fires, and no world or player work happens
                    // between the calls, unlike a Minecraft tick.
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
                    for (long left = end - System.nanoTime(); left > 0; left = end - System.nanoTime()) {
                        LockSupport.parkNanos(left);
                    }
                }
            }
            case "hud" -> HudRenderCallback.EVENT.invoker().onHudRender(new GuiGraphicsExtractor(), DeltaTracker.ONE);
            case "open" -> {
                mc.screen = switch (a[1]) {
                    case "config" -> Registry.CONFIG_SCREEN.getAllModsWithConfigScreens().get(0).getConfigScreenSupplier().get();
                    case "modmenu" -> FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0)
                            .getModConfigScreenFactory().create(mc.screen);
                    default -> throw new IllegalArgumentException("no screen " + a[1]);
                };
                System.out.println("[screen] " + configScreen().getTitle().getString());
                configScreen().getConfigs().forEach(Main::print);
            }
            case "set" -> {
                IConfigBase option = configScreen().getConfigs().stream().filter(o -> o.getName().equals(a[1]))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("no option " + a[1]));
                option.setValueFromString(a[2]);
                print(option);
            }
            case "close" -> configScreen().onClose();
            // The level, player and screen stay as they were after this event, whereas Minecraft
            // drops the world when it leaves a server.
            case "disconnect" -> ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(mc.player.connection, mc);
            default -> throw new IllegalArgumentException("no command " + a[0]);
        }
    }

    private static void print(IConfigBase option) {
        System.out.println("[screen]   " + option.getName() + " = " + option.getStringValue());
    }

    private static GuiModConfigs configScreen() {
        if (Minecraft.getInstance().screen instanceof GuiModConfigs screen) return screen;
        throw new IllegalStateException("no config screen is open");
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    /**
     * A block id, optionally followed by [name=value,...].
     */
    private static BlockState state(String text) {
        Matcher m = STATE.matcher(text);
        Block block = m.matches() ? Blocks.byId(m.group(1)) : null;
        if (block == null) throw new IllegalArgumentException("no block " + text);
        BlockState state = block.defaultBlockState();
        if (m.group(2) == null) return state;
        for (String pair : m.group(2).split(",")) {
            String[] nameValue = pair.split("=", 2);
            Property<?> property = state.getProperties().stream().filter(p -> p.getName().equals(nameValue[0]))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no property " + pair + " in " + block));
            state = with(state, property, nameValue.length > 1 ? nameValue[1] : "");
        }
        return state;
    }

    private static <T> BlockState with(BlockState state, Property<T> property, String value) {
        return state.setValue(property, property.getValue(value)
                .orElseThrow(() -> new IllegalArgumentException("no value " + value + " for " + property)));
    }

    /**
     * A registered key by its name or, for one letter, by its key.
     */
    private static KeyMapping key(String name) {
        return KeyMappingHelper.getKeyMappings().stream()
                .filter(k -> k.getName().equals(name) || name.length() == 1 && k.getKey() == Character.toUpperCase(name.charAt(0)))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no key " + name));
    }
}
