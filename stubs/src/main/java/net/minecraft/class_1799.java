package net.minecraft;

import java.util.Objects;

/** Stand-in for Minecraft's ItemStack. */
public record class_1799(class_1792 method_7909) {

    public static final class_1799 field_8037 = new class_1799(null);

    /**
     * Checks only for a null item, unlike Minecraft's isEmpty, which also treats a count of zero
     * or less as empty.
     */
    public boolean method_7960() { return method_7909 == null; }
    public class_1799 method_7972() { return new class_1799(method_7909); }
    public static boolean method_31577(class_1799 first, class_1799 second) { return Objects.equals(first.method_7909, second.method_7909); }

    @Override
    public String toString() { return Objects.toString(method_7909, "air"); }
}
