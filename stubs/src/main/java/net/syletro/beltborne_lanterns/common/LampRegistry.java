package net.syletro.beltborne_lanterns.common;

import java.util.List;
import net.minecraft.*;

/** Stand-in for Beltborne Lanterns. */
public final class LampRegistry {

    public static final List<class_1792> LAMPS = List.of(new class_1792("minecraft:lantern"), new class_1792("minecraft:soul_lantern"));

    public static boolean isLamp(class_1799 stack) { return !stack.method_7960() && LAMPS.contains(stack.method_7909()); }
}
