// Stand-in (stubs/): the host's part. It plays NeoForge and the game: builds the program's mods, then acts out lines.
package standin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.EntityHitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Host {
    /** The loaded mods by id, with the package of each one's @Mod class; the program loads once a JVM. */
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static final Map<String, ModContainer> MOD_PACKAGES = new LinkedHashMap<>();
    private static final String[] LEVELS = { "I", "II", "III", "IV", "V" };
    private final MinecraftServer server = new MinecraftServer();
    private final PrintStream out;

    /** Loads the program (once a JVM), reads the configs under gameFolder/config, and starts a server. */
    public Host(Path program, Path gameFolder, PrintStream out) throws Exception {
        this.out = out;
        synchronized (MODS) {
            if (MODS.isEmpty())
                load(program);
        }
        for (ModContainer mod : MODS.values())
            mod.loadConfigs(gameFolder.resolve("config"));
        // Commands are registered once as each Host starts its server, not again on a reload as in
        // the game.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    public static void main(String[] args) throws Exception {
        new Host(Path.of(args[0]), Path.of(""), System.out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public static Map<String, ModContainer> mods() {
        return MODS;
    }

    private static void load(Path program) throws Exception {
        Items.AIR.getClass();
        ClassLoader loader = new URLClassLoader(new URL[] { program.toUri().toURL() }, Host.class.getClassLoader());
        List<Class<?>> classes = new ArrayList<>();
        // NeoForge finds mods through their metadata file and a scan of annotations; this stub
        // loads every class of the program, without initializing it, and checks each for @Mod by
        // reflection.
        for (String name : classNames(program))
            classes.add(Class.forName(name, false, loader));
        for (Class<?> type : classes)
            if (type.isAnnotationPresent(Mod.class))
                construct(type, type.getAnnotation(Mod.class).value());
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist))
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modOf(type, subscriber.modid()).getEventBus() : NeoForge.EVENT_BUS).register(type);
        }
        // Only the item and menu registries get a RegisterEvent here, items first, whereas
        // NeoForge fires one for every registry.
        for (RegisterEvent event : List.of(new RegisterEvent(BuiltInRegistries.ITEM), new RegisterEvent(BuiltInRegistries.MENU)))
            for (ModContainer mod : MODS.values())
                mod.getEventBus().post(event);
        // In NeoForge these come at separate loading stages; here each mod gets all three in a
        // row, after every registry is filled.
        for (ModContainer mod : MODS.values()) {
            mod.getEventBus().post(new RegisterPayloadHandlersEvent());
            mod.getEventBus().post(new RegisterMenuScreensEvent());
            mod.getEventBus().post(new RegisterKeyMappingsEvent());
        }
    }

    private static List<String> classNames(Path program) throws IOException {
        List<String> paths;
        if (Files.isDirectory(program)) {
            try (Stream<Path> files = Files.walk(program)) {
                paths = files.map(file -> program.relativize(file).toString().replace('\\', '/')).collect(Collectors.toList());
            }
        } else {
            try (JarFile jar = new JarFile(program.toFile())) {
                paths = jar.stream().map(ZipEntry::getName).collect(Collectors.toList());
            }
        }
        return paths.stream().filter(path -> path.endsWith(".class") && !path.endsWith("module-info.class"))
            .map(path -> path.substring(0, path.length() - 6).replace('/', '.')).sorted().collect(Collectors.toList());
    }

    /** Builds a mod with its container active, handing its constructor the mod bus, container or dist it asks for. */
    private static void construct(Class<?> type, String modId) throws ReflectiveOperationException {
        ModContainer container = new ModContainer(modId);
        ModLoadingContext.get().setActiveContainer(container);
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> parameter = constructor.getParameterTypes()[i];
            args[i] = parameter == IEventBus.class ? container.getEventBus() : parameter == ModContainer.class ? container : parameter == Dist.class ? FMLEnvironment.dist : null;
            if (args[i] == null)
                throw new IllegalArgumentException("Mod " + modId + " asks for a " + parameter.getName());
        }
        try {
            constructor.newInstance(args);
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
        MODS.put(modId, container);
        MOD_PACKAGES.put(type.getPackageName(), container);
    }

    private static ModContainer modOf(Class<?> type, String modId) {
        if (!modId.isEmpty())
            return MODS.get(modId);
        return MOD_PACKAGES.entrySet().stream().filter(e -> type.getName().startsWith(e.getKey() + ".")).findFirst()
            .orElseThrow(() -> new IllegalStateException("No mod for " + type.getName())).getValue();
    }

    public void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null; line = in.readLine())
            perform(line);
    }

    /** Acts out one line; a line that fails or is not understood prints a one-line error. */
    public void perform(String line) {
        String[] words = line.trim().split("\\s+");
        if (line.isBlank() || words[0].startsWith("#"))
            return;
        try {
            for (ServerPlayer player : server.getPlayerList().getPlayers())
                syncClient(player);
            act(words, line);
        } catch (Exception e) {
            out.println("error: " + (e.getMessage() != null ? e.getMessage() : e.toString()));
        }
    }

    public ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayerList().getPlayerByName(name);
        if (player == null)
            throw new IllegalArgumentException("no player " + name);
        return player;
    }

    public static Minecraft clientOf(ServerPlayer player) {
        return player.connection.getConnection().client;
    }

    private void act(String[] words, String line) throws CommandSyntaxException {
        switch (words[0]) {
            case "join" -> join(words[1]);
            case "tab" -> tab(words[1]);
            case "tick" -> {
                // Ticks run back to back on request, not at the game's steady rate of twenty a
                // second.
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
                    tick();
            }
            default -> {
                ServerPlayer player = server.getPlayerList().getPlayerByName(words[0]);
                if (player == null || words.length < 2)
                    throw new IllegalArgumentException("not understood: " + line);
                actAs(player, words, line);
            }
        }
    }

    private void actAs(ServerPlayer player, String[] words, String line) throws CommandSyntaxException {
        Minecraft client = clientOf(player);
        // One static client is switched to the acting player's, since the game has a single client
        // per process and this stub keeps one per player.
        Minecraft.instance = client;
        String name = player.getScoreboardName();
        switch (words[1]) {
            case "give" -> {
                Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(words[2]));
                if (item == null || item == Items.AIR)
                    throw new IllegalArgumentException("unknown item " + words[2]);
                ItemStack stack = new ItemStack(item, words.length > 3 ? Integer.parseInt(words[3]) : 1);
                if (words.length > 4)
                    stack.setDamageValue(Integer.parseInt(words[4]));
                player.getInventory().add(stack);
                if (!stack.isEmpty())
                    out.println(name + ": " + stack.getCount() + " did not fit");
            }
            case "select" -> {
                int slot = Integer.parseInt(words[2]);
                if (slot < 0 || slot > 8)
                    throw new IllegalArgumentException("hotbar slots are 0-8");
                player.getInventory().selected = slot;
            }
            // The ground flag is set outright; in the game it comes from movement and collision.
            case "air", "ground" -> player.setOnGround(words[1].equals("ground"));
            // The target is set directly rather than found by the game's ray trace toward the
            // crosshair.
            case "look" -> client.hitResult = words[2].equals("nothing") ? null : new EntityHitResult(player(words[2]));
            case "press" -> {
                KeyMapping key = RegisterKeyMappingsEvent.REGISTERED.get(words[2]);
                if (key == null)
                    throw new IllegalArgumentException("no key mapping " + words[2]);
                key.click();
                clientTick(player);
            }
            // Only the event is posted: the game's reach check and the entity's own interaction do
            // not follow, and nothing is done with the event's outcome.
            case "use" -> NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, player(words[2])));
            case "run" -> server.getCommands().getDispatcher().execute(line.trim().split("\\s+", 3)[2], player.createCommandSourceStack());
            // The click goes straight to the server's handler, with none of the game's client-side
            // prediction or packet.
            case "pickup", "shift" -> player.connection.handleContainerClick(menu(player).containerId, Integer.parseInt(words[2]), 0,
                words[1].equals("pickup") ? ClickType.PICKUP : ClickType.QUICK_MOVE);
            case "click" -> screen(client).mouseClicked(Integer.parseInt(words[2]), Integer.parseInt(words[3]), 0);
            case "render" -> screen(client).render(new GuiGraphics(out), Integer.parseInt(words[2]), Integer.parseInt(words[3]), 0);
            case "close" -> client.player.closeContainer();
            case "leave" -> {
                player.doCloseContainer();
                player.connection.getConnection().disconnect();
                server.getPlayerList().getPlayers().remove(player);
                out.println(name + " left");
            }
            case "show" -> show(player);
            default -> throw new IllegalArgumentException("not understood: " + line);
        }
    }

    private static AbstractContainerMenu menu(ServerPlayer player) {
        if (player.containerMenu == null)
            throw new IllegalStateException(player.getScoreboardName() + " has no open menu");
        return player.containerMenu;
    }

    private static Screen screen(Minecraft client) {
        if (client.screen == null)
            throw new IllegalStateException(client.player.getScoreboardName() + " has no open screen");
        return client.screen;
    }

    private void join(String name) {
        if (server.getPlayerList().getPlayerByName(name) != null)
            throw new IllegalArgumentException(name + " has already joined");
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Connection connection = new Connection();
        ServerPlayer player = new ServerPlayer(server, uuid, name);
        player.connection = new ServerGamePacketListenerImpl(connection, player);
        connection.player = player;
        connection.client = new Minecraft(name, uuid, connection, out);
        server.getPlayerList().getPlayers().add(player);
        out.println(name + " joined");
    }

    private void tab(String key) {
        ResourceKey<CreativeModeTab> tabKey = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.parse(key));
        List<String> items = new ArrayList<>();
        for (ModContainer mod : MODS.values()) {
            // Each mod gets a fresh event here, and a tab's vanilla contents are left out, unlike
            // the game's tab.
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tabKey);
            mod.getEventBus().post(event);
            event.getEntries().forEach(stack -> items.add(stack.getItem().toString()));
        }
        out.println("tab " + key + ": " + (items.isEmpty() ? "nothing" : String.join(", ", items)));
    }

    /** A game tick: per server player its effects, inventory and open menu; then each client's tick. */
    private void tick() {
        List<ServerPlayer> players = new ArrayList<>(server.getPlayerList().getPlayers());
        for (ServerPlayer player : players) {
            player.tickEffects();
            player.getInventory().tick();
            if (player.containerMenu != null)
                player.containerMenu.broadcastChanges();
        }
        for (ServerPlayer player : players)
            if (server.getPlayerList().getPlayers().contains(player))
                clientTick(player);
    }

    private void clientTick(ServerPlayer player) {
        Minecraft client = clientOf(player);
        Minecraft.instance = client;
        syncClient(player);
        client.player.getInventory().tick();
        // Each player's client posts its own ClientTickEvent on the one game bus, so a listener
        // runs once per joined player per tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Copies the server's view of the player (inventory, selected slot, ground) to its client, as the game's sync does. */
    private static void syncClient(ServerPlayer player) {
        Player local = clientOf(player).player;
        Inventory inventory = local.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++)
            inventory.setItem(i, player.getInventory().getItem(i).copy());
        inventory.selected = player.getInventory().selected;
        local.setOnGround(player.onGround());
    }

    private void show(ServerPlayer player) {
        String name = player.getScoreboardName();
        Inventory inventory = player.getInventory();
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.getContainerSize(); i++)
            if (!inventory.getItem(i).isEmpty())
                stacks.add(i + " " + inventory.getItem(i));
        out.println(name + " inventory: " + (stacks.isEmpty() ? "empty" : String.join(", ", stacks)) + "; selected " + inventory.selected);
        List<String> effects = new ArrayList<>();
        for (MobEffectInstance effect : player.getActiveEffects())
            effects.add(effect.getEffect().value().id() + " " + (effect.getAmplifier() < LEVELS.length ? LEVELS[effect.getAmplifier()] : effect.getAmplifier() + 1));
        out.println(name + " effects: " + (effects.isEmpty() ? "none" : String.join(", ", effects)) + "; on ground " + player.onGround());
        AbstractContainerMenu menu = player.containerMenu;
        if (menu == null) {
            out.println(name + " menu: none");
            return;
        }
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < menu.slots.size(); i++)
            if (menu.getSlot(i).hasItem())
                slots.add(i + " " + menu.getSlot(i).getItem());
        out.println(name + " menu " + BuiltInRegistries.MENU.getKey(menu.getType()) + " #" + menu.containerId + ": " + (slots.isEmpty() ? "empty" : String.join(", ", slots))
            + "; carried " + menu.getCarried());
    }
}
