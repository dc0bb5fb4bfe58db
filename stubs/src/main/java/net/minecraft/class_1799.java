package net.minecraft;

import java.util.Objects;

/** Stand-in for Minecraft's ItemStack. */
public final class class_1799 {

    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_1799 method_7972() {
        return new class_1799(item);
    }

    public static boolean method_31577(class_1799 first, class_1799 second) {
        return Objects.equals(first.item, second.item);
    }

    @Override
    public String toString() {
        return item == null ? "air" : item.id();
    }
}
