// The example that starts the mod: it does the loader's part for the loader named on the command line, NeoForge or
// Fabric, and no more, then prints what the mod registered. Usage: Launcher neoforge|fabric [game folder, default run]
package launcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.p3pp3rf1y.sophisticatedcore.api.BackpackStorage;
import net.p3pp3rf1y.sophisticatedcore.client.gui.StorageScreenBase;
import net.p3pp3rf1y.sophisticatedcore.common.gui.UpgradeContainerRegistry;
import net.p3pp3rf1y.sophisticatedcore.upgrades.UpgradeItemBase;

public final class Launcher {
    /** Set by a NeoForge start: the mod event bus and the mod's container with its configs. */
    public static IEventBus modBus;
    public static ModContainer modContainer;
    public static String modId;

    public static void main(String[] args) throws ReflectiveOperationException {
        start(args.length > 0 ? args[0] : "", Path.of(args.length > 1 ? args[1] : "run"));
        print();
    }

    public static void start(String loader, Path gameDir) throws ReflectiveOperationException {
        // The bus logs through log4j's API; the game's own logging is not here.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // The creative tabs that stand before any mod loads: one of Sophisticated Backpacks, one vanilla.
        for (String tab : List.of("sophisticatedbackpacks:main", "minecraft:tools_and_utilities")) {
            BuiltInRegistries.CREATIVE_MODE_TAB.register(ResourceLocation.parse(tab), new CreativeModeTab());
        }
        switch (loader) {
            case "neoforge" -> startNeoForge(gameDir.resolve("config"));
            case "fabric" -> startFabric(gameDir);
            default -> throw new IllegalArgumentException("Name the loader: neoforge or fabric");
        }
    }

    private static void startNeoForge(Path configDir) throws ReflectiveOperationException {
        Config modsToml = TomlFormat.instance().createParser().parse(read("META-INF/neoforge.mods.toml"));
        modId = modsToml.<List<Config>>get("mods").get(0).get("modId");
        modBus = BusBuilder.builder().build();
        modContainer = new ModContainer(modId);
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            // Only a constructor taking exactly IEventBus and ModContainer is tried; NeoForge also
            // accepts other argument orders and a Dist.
            if (mod != null && mod.value().equals(modId)) type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, modContainer);
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Only client mod-bus subscribers are registered; NeoForge also puts game-bus
            // subscribers on its main event bus.
            if (subscriber != null && subscriber.modid().equals(modId) && subscriber.bus() == EventBusSubscriber.Bus.MOD
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) modBus.register(type);
        }
        for (ModConfig config : modContainer.configs) {
            config.load(configDir);
            modBus.post(new ModConfigEvent.Loading(config));
        }
        // No common setup event is posted before client setup, unlike NeoForge.
        modBus.post(new FMLClientSetupEvent());
        for (ResourceKey<CreativeModeTab> key : BuiltInRegistries.CREATIVE_MODE_TAB.registryKeySet()) {
            modBus.post(new BuildCreativeModeTabContentsEvent(BuiltInRegistries.CREATIVE_MODE_TAB.get(key.location()), key));
        }
    }

    private static void startFabric(Path gameDir) throws ReflectiveOperationException {
        FabricLoader.getInstance().setGameDir(gameDir);
        JsonObject modJson = JsonParser.parseReader(read("fabric.mod.json")).getAsJsonObject();
        modId = modJson.get("id").getAsString();
        JsonObject entrypoints = modJson.getAsJsonObject("entrypoints");
        // Each entry is taken as a plain class name; Fabric also accepts method and field
        // references here.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(client.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
            ItemGroupEvents.MODIFY_ENTRIES_ALL.listeners.forEach(listener -> listener.modifyEntries(tab, tab::accept));
        }
    }

    /** Prints the mod's items, payload receivers, upgrade containers with their settings tabs, and creative tabs. */
    public static void print() {
        System.out.println("Items:");
        BuiltInRegistries.ITEM.keySet().stream().filter(id -> id.getNamespace().equals(modId))
                .forEach(id -> System.out.println("  " + id + " " + BuiltInRegistries.ITEM.get(id).getClass().getSimpleName()));
        System.out.println("Payload receivers:");
        dev.architectury.networking.NetworkManager.RECEIVERS.keySet().forEach(id -> System.out.println("  " + id));
        System.out.println("Upgrade containers and their settings tabs:");
        StorageScreenBase<?> screen = new StorageScreenBase<>(new Player(new Level(true)), new BackpackStorage("backpack", 0));
        for (ResourceLocation id : UpgradeContainerRegistry.REGISTRY.keySet()) {
            UpgradeItemBase<?> upgrade = (UpgradeItemBase<?>) BuiltInRegistries.ITEM.get(id);
            String tab = screen.makeTab(0, upgrade.getType().create(null, new ItemStack(upgrade), stack -> {}))
                    .map(t -> t.getContainer().getClass().getSimpleName() + ", tab " + t.getClass().getSimpleName()).orElse("no settings tab");
            System.out.println("  " + id + " -> " + tab);
        }
        for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
            System.out.println("Creative tab " + id + ":");
            BuiltInRegistries.CREATIVE_MODE_TAB.get(id).displayItems.forEach(item -> System.out.println("  " + BuiltInRegistries.ITEM.getKey(item)));
        }
    }

    private static Reader read(String resource) {
        InputStream in = Launcher.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("No " + resource + " on the class path");
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** The classes in the folder that holds the mod's neoforge.mods.toml, as the loader scans them; none is initialised. */
    private static List<Class<?>> modClasses() throws ClassNotFoundException {
        Path root;
        try {
            root = Path.of(Launcher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        List<String> names;
        try (Stream<Path> files = Files.walk(root)) {
            names = files.filter(p -> p.toString().endsWith(".class")).map(p -> root.relativize(p).toString())
                    .map(p -> p.substring(0, p.length() - ".class".length()).replace(root.getFileSystem().getSeparator(), "."))
                    .collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Class<?>> classes = new java.util.ArrayList<>();
        for (String name : names) classes.add(Class.forName(name, false, Launcher.class.getClassLoader()));
        return classes;
    }
}
