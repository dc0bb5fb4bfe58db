package net.syletro.beltborne_lanterns.common;

import java.util.*;
import net.minecraft.*;

/** Stand-in for Beltborne Lanterns. */
public final class BeltState {

    private static final Map<UUID, class_1799> LAMPS = new HashMap<>();

    public static boolean hasLamp(class_3222 player) { return !getLampStack(player).method_7960(); }
    public static class_1799 getLampStack(class_3222 player) { return Objects.requireNonNullElse(LAMPS.get(player.method_5667()), class_1799.field_8037); }
    public static void setLamp(class_3222 player, class_1799 stack) { LAMPS.put(player.method_5667(), stack); }
}
