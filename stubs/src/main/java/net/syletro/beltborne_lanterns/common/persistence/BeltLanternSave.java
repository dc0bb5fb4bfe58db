package net.syletro.beltborne_lanterns.common.persistence;

import java.util.*;
import net.minecraft.class_1799;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Beltborne Lanterns' saved data: the belt lamps of a server's players. */
public final class BeltLanternSave {

    private static final Map<MinecraftServer, BeltLanternSave> SAVES = new HashMap<>();

    private final Map<UUID, class_1799> lamps = new HashMap<>();

    public static BeltLanternSave get(MinecraftServer server) {
        return SAVES.computeIfAbsent(server, key -> new BeltLanternSave());
    }

    public void set(UUID player, class_1799 stack) {
        lamps.put(player, stack);
    }

    public class_1799 get(UUID player) {
        return lamps.get(player);
    }
}
