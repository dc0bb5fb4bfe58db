package io.wispforest.accessories.impl.core;

import net.minecraft.class_1799;

/** Stand-in for Accessories. */
public record ExpandedContainer(class_1799[] stacks) {

    public ExpandedContainer() { this(new class_1799[] {class_1799.field_8037}); }

    public int method_5439() { return stacks.length; }
    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
}
