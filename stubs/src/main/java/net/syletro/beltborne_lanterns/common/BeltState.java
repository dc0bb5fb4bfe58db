package net.syletro.beltborne_lanterns.common;

import java.util.*;
import net.minecraft.*;

/** Stand-in for Beltborne Lanterns' BeltState: the lamp on each player's belt. */
public final class BeltState {

    private static final Map<UUID, class_1799> LAMPS = new HashMap<>();

    public static boolean hasLamp(class_3222 player) {
        return LAMPS.containsKey(player.method_5667());
    }

    public static class_1799 getLampStack(class_3222 player) {
        return LAMPS.getOrDefault(player.method_5667(), class_1799.field_8037);
    }

    public static void setLamp(class_3222 player, class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            LAMPS.remove(player.method_5667());
        } else {
            LAMPS.put(player.method_5667(), stack);
        }
    }
}
