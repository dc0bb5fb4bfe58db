package net.minecraft;

import java.util.*;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerPlayer. */
public final class class_3222 extends class_1309 {

    public final String name;
    public final List<class_1799> inventory = new ArrayList<>();
    public final List<class_1799> dropped = new ArrayList<>();
    public boolean creative;

    private final MinecraftServer server;

    public class_3222(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
    }

    public UUID method_5667() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public MinecraftServer method_5682() { return server; }
    public boolean method_68878() { return creative; }
    /**
     * Just appends, up to 36 entries; Minecraft's insertion merges stacks into slots.
     */
    public boolean method_7270(class_1799 stack) { return inventory.size() < 36 && inventory.add(stack); }
    public void method_7328(class_1799 stack, boolean retainOwnership) { dropped.add(stack); }
}
