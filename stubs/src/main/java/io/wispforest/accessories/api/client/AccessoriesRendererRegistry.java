package io.wispforest.accessories.api.client;

import net.minecraft.class_1792;

/** Stand-in for Accessories. */
public final class AccessoriesRendererRegistry {

    /**
     * Prints only; registers nothing.
     */
    public static void registerNoRenderer(class_1792 item) { System.out.println("Accessories: no renderer for " + item); }
}
