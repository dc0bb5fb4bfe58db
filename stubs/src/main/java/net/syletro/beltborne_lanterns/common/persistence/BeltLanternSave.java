package net.syletro.beltborne_lanterns.common.persistence;

import java.util.*;
import net.minecraft.class_1799;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Beltborne Lanterns. */
public final class BeltLanternSave extends HashMap<UUID, class_1799> {

    private static final Map<MinecraftServer, BeltLanternSave> SAVES = new HashMap<>();

    public static BeltLanternSave get(MinecraftServer server) { return SAVES.computeIfAbsent(server, key -> new BeltLanternSave()); }
    public void set(UUID player, class_1799 stack) { put(player, stack); }
}
