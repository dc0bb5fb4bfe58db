package net.syletro.beltborne_lanterns.fabric;

import java.util.*;
import net.minecraft.*;

/** Stand-in for Beltborne Lanterns. */
public final class BeltNetworking {

    private static final Map<UUID, class_1792> SENT = new HashMap<>();

    public static void broadcastBeltState(class_3222 player, class_1792 item) {
        SENT.put(player.method_5667(), item);
        System.out.println("sent " + player.name + "'s belt: " + Objects.toString(item, "none"));
    }

    public static class_1792 lastSent(class_3222 player) { return SENT.get(player.method_5667()); }
}
