package net.minecraft;

import com.google.gson.*;
import io.wispforest.accessories.api.AccessoriesCapability;
import io.wispforest.accessories.api.slot.SlotReference;
import io.wispforest.accessories.impl.core.AccessoriesContainerImpl;
import java.io.*;
import java.net.URL;
import java.util.*;
import java.util.function.Consumer;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.syletro.beltborne_lanterns.common.BeltState;
import net.syletro.beltborne_lanterns.common.compat.CompatibilityLayer;
import net.syletro.beltborne_lanterns.common.persistence.BeltLanternSave;
import net.syletro.beltborne_lanterns.fabric.BeltNetworking;
import org.spongepowered.asm.mixin.Mixins;

/** Stand-in for the game: loads the mod as Fabric, Mixin and BL do; plays from a console. */
public final class StandInGame implements Consumer<String> {

    private final MinecraftServer server = new MinecraftServer();
    private final Map<String, class_3222> players = new HashMap<>();
    private final List<CompatibilityLayer> layers = new ArrayList<>();

    public static void main(String[] args) throws ReflectiveOperationException {
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(start());
    }

    public static Consumer<String> start() throws ReflectiveOperationException {
        ClassLoader knot = new ClassLoader(StandInGame.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("net.") && !name.startsWith("io.")) {
                    return super.loadClass(name, resolve);
                }
                try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] bytes = Mixins.transform(name, in.readAllBytes());
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (IOException | NullPointerException e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        return (Consumer<String>) knot.loadClass(StandInGame.class.getName()).getConstructor().newInstance();
    }

    public StandInGame() throws IOException, ReflectiveOperationException {
        ClassLoader knot = getClass().getClassLoader();
        Map<String, List<Object>> entrypoints = Map.of("main", new ArrayList<>(), "client", new ArrayList<>());
        for (URL url : Collections.list(knot.getResources("fabric.mod.json"))) {
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject();
            FabricLoader.getInstance().add(mod.get("id").getAsString());
            for (JsonElement config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray()) {
                Mixins.addConfiguration(config.getAsString());
            }
            for (var side : (mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject()).entrySet()) {
                for (JsonElement name : side.getValue().getAsJsonArray()) {
                    entrypoints.get(side.getKey()).add(knot.loadClass(name.getAsString()).getConstructor().newInstance());
                }
            }
        }
        entrypoints.get("main").forEach(main -> ((ModInitializer) main).onInitialize());
        // Client entrypoints run in the same process right after the main ones, whereas Fabric
        // runs them only on a physical client.
        entrypoints.get("client").forEach(client -> ((ClientModInitializer) client).onInitializeClient());
        for (CompatibilityLayer layer : ServiceLoader.load(CompatibilityLayer.class, knot)) {
            if (FabricLoader.getInstance().isModLoaded(layer.getModId())) {
                layer.onInitialize();
                layers.add(layer);
                System.out.println("BL: compat layer for " + layer.getModId());
            }
        }
    }

    @Override
    public void accept(String line) {
        String[] words = line.split(" ");
        try {
            class_3222 player = players.computeIfAbsent(words[1], name -> new class_3222(server, name));
            var containers = AccessoriesCapability.get(player).getContainers();
            switch (words[0]) {
                case "equip" -> SlotReference.of(player, words[2], 0).setStack(stack(words[3]));
                case "cosmetic" -> {
                    containers.get(words[2]).getCosmeticAccessories().method_5447(0, stack(words[3]));
                    ((AccessoriesContainerImpl) containers.get(words[2])).markChanged();
                }
                case "render" -> ((AccessoriesContainerImpl) containers.get(words[2])).setShouldRender(0, words[3].equals("on"));
                case "toggle" -> System.out.println("toggle: " + layers.stream().anyMatch(layer -> layer.tryToggleLantern(player)));
                case "belt" -> {
                    BeltState.setLamp(player, stack(words[2]));
                    layers.forEach(layer -> layer.syncToggleOn(player));
                }
                case "creative" -> player.creative = words[2].equals("on");
                case "die" -> {
                    boolean keep = words[2].equals("keep");
                    class_3222 reborn = new class_3222(server, player.name);
                    players.put(player.name, reborn);
                    if (layers.stream().noneMatch(CompatibilityLayer::handlesItemOnDeath) && BeltState.hasLamp(player)) {
                        reborn.method_7328(BeltState.getLampStack(player), false);
                        BeltState.setLamp(player, null);
                    }
                    containers.forEach((slot, container) -> {
                        class_1799 stack = container.getAccessories().method_5438(0);
                        if (keep) {
                            AccessoriesCapability.get(reborn).getContainers().get(slot).getAccessories().method_5447(0, stack);
                        } else if (!stack.method_7960()) {
                            reborn.method_7328(stack, false);
                        }
                    });
                    ServerPlayerEvents.COPY_FROM.forEach(listener -> listener.onCopy(player, reborn, false));
                    ServerPlayerEvents.AFTER_RESPAWN.forEach(listener -> listener.onCopy(player, reborn, false));
                }
                case "show" -> {
                    containers.forEach((slot, container) -> System.out.println(slot + ": " + container.getAccessories().method_5438(0)
                            + ", cosmetic " + container.getCosmeticAccessories().method_5438(0) + ", shown " + container.shouldRender(0)));
                    System.out.println("BL belt " + BeltState.getLampStack(player) + ", saved " + BeltLanternSave.get(server).get(player.method_5667())
                            + ", layers " + layers.stream().map(layer -> layer.getBeltStack(player)).toList() + ", last sent "
                            + BeltNetworking.lastSent(player) + ", inventory " + player.inventory + ", dropped " + player.dropped);
                }
                default -> throw new IllegalArgumentException();
            }
        } catch (RuntimeException e) {
            System.out.println("usage: equip|cosmetic P SLOT ITEM, render P SLOT on|off, toggle|show P, belt P ITEM, creative P on|off, die P keep|drop");
        }
    }

    private static class_1799 stack(String id) {
        return id.equals("air") ? class_1799.field_8037 : new class_1799(new class_1792(id.contains(":") ? id : "minecraft:" + id));
    }
}
